package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.backprogress.BackListener;

/**
 * A platform back callback that hands the committed gesture to a BackListener. kind is the
 * compiled app's number for this use (3: a back listener's handleBackInvoked).
 */
public final class y_2 implements OnBackInvokedCallback {
    private final BackListener listener;

    public y_2(int kind, Object listener) {
        this.listener = (BackListener) listener;
    }

    @Override
    public void onBackInvoked() {
        listener.handleBackInvoked();
    }
}
