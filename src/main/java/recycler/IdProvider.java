package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stable ids of a concatenated list whose sub-adapters' ids are not kept (RecyclerView's
 * NoStableIdStorage): every item answers RecyclerView.NO_ID.
 */
public final class IdProvider {
    public StableIdLookup createStableIdLookup() {
        return localId -> RecyclerView.NO_ID;
    }

    /** Maps a sub-adapter's item id to the id of the whole list. */
    public interface StableIdLookup {
        long toGlobalId(long localId);
    }
}
