/*
 * Registers one platform back-invoked callback on the dispatcher found from a view, forwards back
 * gestures to a BackListener, and removes the callback again. The held callback is the shared
 * state. Register does nothing while one is held, so unregister must run before a new listener or
 * priority can take effect.
 */
package app.backprogress;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(final BackListener backListener) {
        Objects.requireNonNull(backListener);
        return backListener::handleBackInvoked;
    }

    public void register(BackListener backListener, View view, boolean z) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher;
        // Also does nothing when the view finds no dispatcher; the callback then stays null, so a
        // later call can retry.
        if (this.callback != null || (findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher()) == null) {
            return;
        }
        int priority = OnBackInvokedDispatcher.PRIORITY_DEFAULT;
        if (z) {
            priority = OnBackInvokedDispatcher.PRIORITY_OVERLAY;
        }
        OnBackInvokedCallback onBackInvokedCallbackCreateCallback = createCallback(backListener);
        this.callback = onBackInvokedCallbackCreateCallback;
        findOnBackInvokedDispatcher.registerOnBackInvokedCallback(priority, onBackInvokedCallbackCreateCallback);
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
        // Without a dispatcher the callback is kept, so register stays blocked until an unregister
        // succeeds.
        if (findOnBackInvokedDispatcher == null) {
            return;
        }
        findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
