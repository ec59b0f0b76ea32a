/*
 * Turns each activity's lifecycle into LifecycleRegistry events through
 * CompatHelper.dispatchLifecycleEvent, using the pre and post hooks that Application calls for
 * each activity once these callbacks are registered. Upward events are sent from the post hooks,
 * so observers see the activity after its own onCreate, onStart or onResume has run. Downward
 * events are sent from the pre hooks, so observers act while the activity is still intact.
 */
package app.plant.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

/**
 * Lifecycle callbacks that pass an activity's lifecycle on to its LifecycleRegistry (API 29+):
 * create, start and resume after the activity's own calls, pause, stop and destroy before them.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The plain callbacks stay empty because each event is already sent once from its pre or post
     * hook; sending it here as well would deliver it twice.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        CompatHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
