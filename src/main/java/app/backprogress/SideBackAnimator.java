/*
 * Scales a view docked to one side as back progress grows. It widens when the gesture side matches
 * the docked side and narrows otherwise, and scales its height by a separate limit; all limits
 * come from dimension resources. Children get counter-scales so their content keeps its aspect
 * ratio.
 */
package app.backprogress;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.meakanu.R;

import androidx.core.view.ViewCompat;

import com.google.android.material.animation.AnimationUtils;

public final class SideBackAnimator extends BackAnimator {
    public final float maxScaleXGrowDistance;
    public final float maxScaleXShrinkDistance;
    public final float maxScaleYDistance;

    public SideBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXShrinkDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxScaleXGrowDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void applyBackProgress(float f, int i2, boolean z) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        boolean z2 = true;
        // Resolving against layout direction makes START/END gravity count.
        boolean z3 = (Gravity.getAbsoluteGravity(i2, ViewCompat.getLayoutDirection(view)) & Gravity.LEFT) == Gravity.LEFT;
        // Matching sides grow. For example, gravity START in a right-to-left layout resolves to
        // RIGHT, so with isLeft false z2 stays true.
        if (z != z3) {
            z2 = false;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        float f2 = this.maxScaleXShrinkDistance / width;
        float f3 = this.maxScaleXGrowDistance / width;
        float f4 = this.maxScaleYDistance / height;
        // The pivot sits on the docked edge, so that edge stays put while the view scales.
        view.setPivotX(z3 ? 0.0f : width);
        float deltaX = AnimationUtils.lerp(0.0f, !z2 ? -f2 : f3, interpolation);
        float fLerp = deltaX + 1.0f;
        view.setScaleX(fLerp);
        float fLerp2 = 1.0f - AnimationUtils.lerp(0.0f, f4, interpolation);
        view.setScaleY(fLerp2);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i3 = 0; i3 < viewGroup.getChildCount(); i3++) {
                View childAt = viewGroup.getChildAt(i3);
                // Children pivot on the parent's opposite edge, in their own coordinates. With
                // width 300 and a child left of 20, the pivot is 280 for left gravity.
                childAt.setPivotX(z3 ? (width - childAt.getRight()) + childAt.getWidth() : -childAt.getLeft());
                childAt.setPivotY(-childAt.getTop());
                // When growing, 1 - deltaX nearly cancels the parent: deltaX 0.05 gives 1.05 ×
                // 0.95 = 0.9975. The child Y scale then matches that net X scale, or is 1 if
                // fLerp2 is 0.
                childAt.setScaleX(z2 ? 1.0f - deltaX : 1.0f);
                childAt.setScaleY(fLerp2 != 0.0f ? (fLerp / fLerp2) * (z2 ? 1.0f - deltaX : 1.0f) : 1.0f);
            }
        }
    }
}
