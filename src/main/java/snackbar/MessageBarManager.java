package snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Shows one MessageBar at a time: currentRecord is the bar on screen, nextRecord the one waiting
 * for it to go. The timeouts run on handler, on the main thread. Callers change the records under
 * lock.
 */
public final class MessageBarManager {
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private static MessageBarManager instance;

    public final Object lock = new Object();
    public MessageRecord currentRecord;
    public MessageRecord nextRecord;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != MSG_TIMEOUT) {
            return false;
        }
        MessageRecord record = (MessageRecord) message.obj;
        synchronized (lock) {
            if (currentRecord == record || nextRecord == record) {
                cancel(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
            }
        }
        return true;
    });

    private MessageBarManager() {
    }

    public static MessageBarManager getInstance() {
        if (instance == null) {
            instance = new MessageBarManager();
        }
        return instance;
    }

    public boolean isCurrent(MessageBarCallback callback) {
        return currentRecord != null && callback != null && currentRecord.callback.get() == callback;
    }

    /** Dismisses the record's bar; false when that bar is gone already. */
    public boolean cancel(MessageRecord record, int event) {
        MessageBarCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Makes the queued record current and shows its bar, which then times out. */
    public void showNext() {
        if (nextRecord == null) {
            return;
        }
        currentRecord = nextRecord;
        nextRecord = null;
        MessageBarCallback callback = currentRecord.callback.get();
        if (callback == null) {
            currentRecord = null;
            return;
        }
        callback.show();
        scheduleTimeout(currentRecord);
    }

    /** LENGTH_INDEFINITE never times out, LENGTH_SHORT and LENGTH_LONG map to their times. */
    public void scheduleTimeout(MessageRecord record) {
        if (record.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        int durationMs = LONG_DURATION_MS;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == BaseTransientBottomBar.LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }

    /** Called once a bar is hidden: it stops being current and the queued one shows. */
    public void onDismissed(MessageBarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                currentRecord = null;
                showNext();
            }
        }
    }
}
