/*
 * Robolectric tests of the predictive back parts: ScaleBackAnimator and SideBackAnimator scale a
 * laid-out container by back progress and counter-scale its child, HideAnimationListener puts
 * everything back when a hide ends, and BackCallbackHelper registers a back callback with the
 * dispatcher found for a view. Expected scales come from the Material back progress dimensions
 * divided by the container's size. A fake dispatcher records each call in calls, in order.
 */
package app.backprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackProgressTest {
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Meakanu);
    /**
     * Log written by the fake dispatcher: the priority and then the callback for each register,
     * and the callback alone for each unregister.
     */
    private final List<Object> calls = new ArrayList<>();

    /** A laid-out container with one 100x50 child; it hands its children a recording dispatcher. */
    private FrameLayout container(int width, int height) {
        // Overriding the child dispatcher lookup gives every attached child a recording
        // dispatcher, so registration can be checked without a real window.
        FrameLayout frame = new FrameLayout(context) {
            @Override
            public OnBackInvokedDispatcher findOnBackInvokedDispatcherForChild(View child, View requester) {
                return new OnBackInvokedDispatcher() {
                    @Override public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) { calls.add(priority); calls.add(callback); }
                    @Override public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) { calls.add(callback); }
                };
            }
        };
        frame.addView(new View(context), new FrameLayout.LayoutParams(100, 50));
        // Exact measure and layout, so the animators see exactly the given width and height.
        frame.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, width, height);
        return frame;
    }

    private float dimen(int id) {
        return context.getResources().getDimension(id);
    }

    @Test
    public void bottomContainerShrinksTowardItsBottomAndResets() {
        FrameLayout frame = container(480, 120);
        View child = frame.getChildAt(0);
        ScaleBackAnimator animator = new ScaleBackAnimator(frame);
        // Under this theme the animator reads a medium duration of 300 ms and a brief one of 100
        // ms.
        assertEquals(300, animator.durationMedium);
        assertEquals(100, animator.durationBrief);

        // At full progress the container shrinks by each maximum distance over its size, for
        // example 1 - dx / 480 on X, pivots on its bottom edge at y 120, and the child's Y scale
        // is scaleX / scaleY, so the child ends up scaled by scaleX on both axes.
        animator.applyBackProgress(1f);
        float scaleX = 1f - dimen(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance) / 480f;
        float scaleY = 1f - dimen(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance) / 120f;
        assertEquals(scaleX, frame.getScaleX(), 1e-4f);
        assertEquals(scaleY, frame.getScaleY(), 1e-4f);
        assertEquals(120f, frame.getPivotY(), 0f);
        assertEquals(scaleX / scaleY, child.getScaleY(), 1e-4f);

        // The reset animator eases with FastOutSlowIn; ending it at once jumps to its final
        // values, and all three scales are back to 1.
        AnimatorSet reset = animator.createResetAnimator();
        assertTrue(reset.getInterpolator() instanceof FastOutSlowInInterpolator);
        reset.start();
        reset.end();
        assertEquals(1f, frame.getScaleX() * frame.getScaleY() * child.getScaleY(), 0f);
    }

    @Test
    public void sideContainerGrowsTowardTheSwipeEdgeOrShrinksAndTheHideListenerResets() {
        FrameLayout frame = container(240, 480);
        View child = frame.getChildAt(0);
        SideBackAnimator animator = new SideBackAnimator(frame);
        float grow = dimen(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow) / 240f;
        float shrink = dimen(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink) / 240f;
        float scaleY = 1f - dimen(R.dimen.m3_back_progress_side_container_max_scale_y_distance) / 480f;

        // With Gravity.LEFT the pivot is the left edge (x 0), the container grows on X by the grow
        // distance over its 240px width, and the child's X scale is 1 - grow.
        animator.applyBackProgress(1f, Gravity.LEFT, true);
        assertEquals(0f, frame.getPivotX(), 0f);
        assertEquals(1f + grow, frame.getScaleX(), 1e-4f);
        assertEquals(scaleY, frame.getScaleY(), 1e-4f);
        assertEquals(1f - grow, child.getScaleX(), 1e-4f);

        // With Gravity.RIGHT the pivot moves to the right edge (x 240) and the container shrinks
        // instead; the child keeps an X scale of 1 and a Y scale of (1 - shrink) / scaleY.
        animator.applyBackProgress(1f, Gravity.RIGHT, true);
        assertEquals(240f, frame.getPivotX(), 0f);
        assertEquals(1f - shrink, frame.getScaleX(), 1e-4f);
        assertEquals(1f, child.getScaleX(), 0f);
        assertEquals((1f - shrink) / scaleY, child.getScaleY(), 1e-4f);

        // The hide listener's end clears a leftover translation and resets every scale to 1; the
        // end is called directly with a null animator.
        frame.setTranslationX(30f);
        new HideAnimationListener(animator, true, Gravity.RIGHT).onAnimationEnd(null);
        assertEquals(0f, frame.getTranslationX(), 0f);
        assertEquals(1f, frame.getScaleX() * frame.getScaleY() * child.getScaleY(), 0f);
    }

    @Test
    public void registersOneCallbackAtTheAskedPriorityAndUnregistersIt() {
        View view = container(10, 10).getChildAt(0);
        int[] invoked = {0};
        // Counts invocations, to show that the registered callback reaches the listener.
        BackListener listener = () -> invoked[0]++;
        BackCallbackHelper helper = new BackCallbackHelper();

        // A second register while a callback is held adds nothing, so the log holds one priority
        // and one callback.
        helper.register(listener, view, true);
        helper.register(listener, view, false);
        assertEquals(2, calls.size());
        // A register with true asks for overlay priority.
        assertEquals(OnBackInvokedDispatcher.PRIORITY_OVERLAY, calls.get(0));
        assertSame(helper.callback, calls.get(1));
        helper.callback.onBackInvoked();
        assertEquals(1, invoked[0]);

        // Unregister passes the same callback object and clears the helper's field, so a later
        // register with false goes in again at default priority.
        helper.unregister(view);
        assertSame(calls.get(1), calls.get(2));
        assertNull(helper.callback);
        helper.register(listener, view, false);
        assertEquals(OnBackInvokedDispatcher.PRIORITY_DEFAULT, calls.get(3));

        // A view with no parent finds no dispatcher, so no callback is kept.
        BackCallbackHelper detached = new BackCallbackHelper();
        detached.register(listener, new View(context), true);
        assertNull(detached.callback);
    }
}
