package listener;

/**
 * Marks a holder of a fragment (owner) that acts for it. It declares no methods: its holders
 * override none.
 */
public interface OwnerListener {
}
