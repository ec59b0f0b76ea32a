package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * A bottom bar around the given content, queued and timed by MessageBarManager: the manager's
 * show and dismiss go to the bar's own show and dismiss, and the bar reports back once hidden.
 */
public final class MessageBar extends BaseTransientBottomBar<MessageBar> {
    /** The theme attributes that pick the Material 3 content layout: button and text styles. */
    public static final int[] STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    /** The bar's layout (getView()), its content as first child. */
    public final ViewGroup view;
    public final AccessibilityManager accessibilityManager;
    public final MessageBarCallback managerCallback = new MessageBarCallback() {
        @Override
        public void show() {
            MessageBar.this.show();
        }

        @Override
        public void dismiss(int event) {
            MessageBar.this.dismiss();
        }
    };
    public int duration;

    public MessageBar(Context context, ViewGroup parent, View content,
            com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.view = (ViewGroup) getView();
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // MessageBarManager times the bar out, so the bar itself stays until it is dismissed.
        setDuration(LENGTH_INDEFINITE);
        addCallback(new BaseCallback<MessageBar>() {
            @Override
            public void onDismissed(MessageBar bar, int event) {
                MessageBarManager.getInstance().onDismissed(managerCallback);
            }
        });
    }
}
