package snackbar;

/**
 * What MessageBarManager asks of a bar: to show it, and to dismiss it with a dismiss event.
 */
public interface MessageBarCallback {
    void show();

    void dismiss(int event);
}
