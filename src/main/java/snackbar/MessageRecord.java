package snackbar;

import java.lang.ref.WeakReference;

/**
 * One showing or queued bar for MessageBarManager: its duration and a weak reference to its
 * callback, so a bar that is gone is not kept alive by the queue.
 */
public final class MessageRecord {
    public final WeakReference<MessageBarCallback> callback;
    public int duration;

    public MessageRecord(int duration, MessageBarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
