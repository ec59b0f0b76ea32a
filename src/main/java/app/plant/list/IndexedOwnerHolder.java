/*
 * Immutable pair of a fragment and an integer index, both fixed in the constructor.
 */
package app.plant.list;

import androidx.fragment.app.Fragment;

public final class IndexedOwnerHolder {
    public final int index;

    public final Fragment owner;

    public IndexedOwnerHolder(Fragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
