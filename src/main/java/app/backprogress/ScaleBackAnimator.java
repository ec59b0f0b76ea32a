/*
 * Shrinks a view in place as back progress grows, by at most a fixed number of pixels in width and
 * height taken from dimension resources. It also builds an animator that returns the scales to 1.
 * Children get a compensating vertical scale so their content keeps its aspect ratio.
 */
package app.backprogress;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.meakanu.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

public final class ScaleBackAnimator extends BackAnimator {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public ScaleBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    /**
     * Resets the view's two scales and each direct child's vertical scale, which are the scales
     * applyBackProgress changes, with fast-out-slow-in easing; no duration is set here.
     */
    public final AnimatorSet createResetAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i2), (Property<View, Float>) View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        return animatorSet;
    }

    public final void applyBackProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // A zero size, as before layout, leaves the view untouched and avoids dividing by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Pixel limits become scale fractions. Width 400 and a 48 px limit give 0.12, so half
        // eased progress yields scaleX 0.94, which is 24 px narrower.
        float f2 = this.maxScaleXDistance / width;
        float f3 = this.maxScaleYDistance / height;
        float fLerp = AnimationUtils.lerp(0.0f, f2, interpolation);
        float fLerp2 = AnimationUtils.lerp(0.0f, f3, interpolation);
        float f4 = 1.0f - fLerp;
        float f5 = 1.0f - fLerp2;
        view.setScaleX(f4);
        // With the pivot on the bottom edge, the view's bottom stays fixed while it shrinks.
        view.setPivotY(height);
        view.setScaleY(f5);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                // Children pivot on the parent's top edge. Their scaleY of f4/f5 makes their net
                // vertical scale equal the parent's horizontal one; a zero f5 falls back to 1.
                childAt.setPivotY(-childAt.getTop());
                childAt.setScaleY(f5 != 0.0f ? f4 / f5 : 1.0f);
            }
        }
    }
}
