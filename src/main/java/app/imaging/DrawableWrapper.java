/*
 * Adapts a non-null Drawable to Glide's Resource; get returns a new Drawable from the constant
 * state when one exists, otherwise the same wrapped instance on every call.
 */
package app.imaging;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableWrapper implements Resource, Initializable {
	public final Drawable drawable;

	public DrawableWrapper(Drawable drawable) {
		if (drawable == null) {
			throw new NullPointerException("Argument must not be null");
		}
		this.drawable = drawable;
	}

	@Override
	public final Object get() {
		// Drawables without a constant state cannot be cloned, so they are shared between callers.
		Drawable.ConstantState constantState = drawable.getConstantState();
		if (constantState == null) {
			return drawable;
		} else {
			return constantState.newDrawable();
		}
	}
}
