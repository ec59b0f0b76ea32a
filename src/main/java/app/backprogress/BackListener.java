package app.backprogress;

/** Receives a back gesture once it is committed. */
public interface BackListener {
    void handleBackInvoked();
}
