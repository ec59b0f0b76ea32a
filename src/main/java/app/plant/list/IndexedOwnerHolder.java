package app.plant.list;

import androidx.fragment.app.a0_2;

import listener.OwnerListener;

/**
 * Holds an owner and its index; neither changes after construction.
 */
public final class IndexedOwnerHolder implements OwnerListener {
    public final int index;

    public final a0_2 owner;

    public IndexedOwnerHolder(a0_2 owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
