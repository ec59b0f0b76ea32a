package positions;

/**
 * The sub-adapter wrapper (wrapper) and the position within it (localPosition) that a position of
 * a concatenated list falls on. inUse marks the one reusable holder as taken.
 */
public final class PositionHolder {
    public Object wrapper;
    public int localPosition = -1;
    public boolean inUse;
}
