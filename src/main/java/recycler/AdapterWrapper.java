/*
 * Passes one sub-adapter's changes on to the concatenated PlantListAdapter. The constructor
 * records the sub-adapter's item count and registers an observer. Each observer callback updates
 * itemCount, then adds controller.b(this), the summed itemCount of the wrappers before this one,
 * to the positions it reports to the whole list. Changes that can move an empty sub-adapter across
 * its PREVENT_WHEN_EMPTY policy call controller.a() to recompute the whole list's restoration
 * policy.
 */
package recycler;

import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.RecyclerView;

import app.plant.list.PlantListAdapter;

/**
 * One sub-adapter of a concatenated list (RecyclerView's NestedAdapterWrapper). It keeps the
 * sub-adapter's item count and watches the sub-adapter, so that each change keeps the count right
 * and reaches the whole list at the sub-adapter's offset in it.
 */
public final class AdapterWrapper {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final WrapperLookup.TypeLookup viewTypeLookup;
    public final IdProvider.StableIdLookup stableIdLookup;
    /**
     * The controller sums this field for offsets and position lookups, so it must follow every
     * insert and remove the sub-adapter reports.
     */
    public int itemCount;
    private final ConcatAdapterController controller;

    public AdapterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, ConcatAdapterController controller, WrapperLookup wrapperLookup, IdProvider.StableIdLookup stableIdLookup) {
        this.adapter = adapter;
        this.controller = controller;
        this.viewTypeLookup = wrapperLookup.createViewTypeWrapper(this);
        this.stableIdLookup = stableIdLookup;
        this.itemCount = adapter.getItemCount();
        // The count is taken before the observer is attached, so the observer only sees changes
        // made after this call.
        adapter.registerAdapterDataObserver(new SubAdapterObserver());
    }

    private PlantListAdapter whole() {
        return controller.b;
    }

    /** The sub-adapter's changes, told on to the whole list. */
    private final class SubAdapterObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // No range is given here, so the count is read again; controller.a() runs because the
            // count may have crossed zero.
            itemCount = adapter.getItemCount();
            whole().notifyDataSetChanged();
            controller.a();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int count) {
            // For example, if the wrappers before this one hold 3 and 5 items, local position 2
            // becomes position 10 of the whole list.
            whole().notifyItemRangeChanged(positionStart + controller.b(AdapterWrapper.this), count);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int count, Object payload) {
            whole().notifyItemRangeChanged(positionStart + controller.b(AdapterWrapper.this), count, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int count) {
            itemCount += count;
            whole().notifyItemRangeInserted(positionStart + controller.b(AdapterWrapper.this), count);
            // A PREVENT_WHEN_EMPTY sub-adapter that now has items may stop blocking restoration.
            if (itemCount > 0 && adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                controller.a();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int count) {
            itemCount -= count;
            whole().notifyItemRangeRemoved(positionStart + controller.b(AdapterWrapper.this), count);
            // A sub-adapter that is now empty may start blocking restoration.
            if (itemCount < 1 && adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                controller.a();
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int count) {
            Preconditions.checkArgument(count == 1, "moving more than 1 item is not supported in RecyclerView");
            int offset = controller.b(AdapterWrapper.this);
            // A move stays inside this sub-adapter, so both ends take the same offset.
            whole().notifyItemMoved(fromPosition + offset, toPosition + offset);
        }

        @Override
        public void onStateRestorationPolicyChanged() {
            controller.a();
        }
    }
}
