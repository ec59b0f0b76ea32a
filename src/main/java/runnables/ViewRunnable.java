package runnables;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The pre-draw action of a fragment's view. Kind 7 (the only one used) starts the fragment's
 * postponed enter transition once its view is about to be drawn.
 */
public final class ViewRunnable implements Runnable {
    private final Fragment fragment;

    public ViewRunnable(View view, Fragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startPostponedEnterTransition();
    }
}
