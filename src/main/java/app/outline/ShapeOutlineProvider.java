package app.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView view;
    public final Rect rect = new Rect();
    private MaterialShapeDrawable shadowDrawable;

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    /**
     * With no shape model, the outline is left untouched. The shape drawable is created once and
     * then reused, and its bounds are reset from the padded view rectangle on every call, rounded
     * to whole pixels.
     */
    @Override
    public void getOutline(View view, Outline outline) {
        var imageView = this.view;
        if (imageView.getShapeAppearanceModel() == null) {
            return;
        }

        if (shadowDrawable == null) {
            shadowDrawable = new MaterialShapeDrawable(imageView.getShapeAppearanceModel());
        }
        shadowDrawable.setShapeAppearanceModel(imageView.getShapeAppearanceModel());

        RectF bounds = new RectF(imageView.getPaddingLeft(), imageView.getPaddingTop(), imageView.getWidth() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingBottom());
        bounds.round(rect);
        shadowDrawable.setBounds(rect);
        shadowDrawable.getOutline(outline);
    }
}
