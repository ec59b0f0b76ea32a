/*
 * When a hide animation ends, puts the view back in place. It clears the horizontal translation
 * and runs the side animator again at progress zero, with the stored gravity and side.
 */
package app.backprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final SideBackAnimator helper;
    public final boolean isLeft;
    public final int gravity;

    public HideAnimationListener(SideBackAnimator sideBackAnimator, boolean z, int i2) {
        this.helper = sideBackAnimator;
        this.isLeft = z;
        this.gravity = i2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        View view = this.helper.view;
        view.setTranslationX(0.0f);
        this.helper.applyBackProgress(0.0f, this.gravity, this.isLeft);
    }
}
