package recycler;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * View types of a concatenated list, kept apart per sub-adapter (RecyclerView's
 * IsolatedViewTypeStorage): each (sub-adapter, local type) pair gets a global type of its own,
 * and each global type leads back to its sub-adapter.
 */
public final class WrapperLookup {
    private final SparseArray<AdapterWrapper> globalTypeToWrapper = new SparseArray<>();
    private int nextViewType = 0;

    /** The wrapper whose sub-adapter a global view type belongs to. */
    public AdapterWrapper getWrapperForGlobalType(int globalViewType) {
        AdapterWrapper wrapper = globalTypeToWrapper.get(globalViewType);
        if (wrapper == null) {
            throw new IllegalArgumentException("Cannot find the wrapper for global view type " + globalViewType);
        }
        return wrapper;
    }

    /** The view-type mapping of one wrapper's sub-adapter. */
    public TypeLookup createViewTypeWrapper(AdapterWrapper wrapper) {
        return new TypeLookup(wrapper);
    }

    /** Maps one sub-adapter's view types to global ones and back. */
    public final class TypeLookup {
        private final SparseIntArray localToGlobal = new SparseIntArray(1);
        private final SparseIntArray globalToLocal = new SparseIntArray(1);
        private final AdapterWrapper wrapper;

        TypeLookup(AdapterWrapper wrapper) {
            this.wrapper = wrapper;
        }

        /** The global type of a local one; a local type seen for the first time gets a new one. */
        public int toGlobalType(int localType) {
            int index = localToGlobal.indexOfKey(localType);
            if (index > -1) {
                return localToGlobal.valueAt(index);
            }
            int globalType = nextViewType++;
            globalTypeToWrapper.put(globalType, wrapper);
            localToGlobal.put(localType, globalType);
            globalToLocal.put(globalType, localType);
            return globalType;
        }

        public int toLocalType(int globalType) {
            int index = globalToLocal.indexOfKey(globalType);
            if (index < 0) {
                throw new IllegalStateException("requested global type " + globalType + " does not belong to the adapter:" + wrapper.adapter);
            }
            return globalToLocal.valueAt(index);
        }
    }
}
