package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import app.plant.list.PlantListAdapter;
import positions.PositionHolder;

/**
 * The controller behind PlantListAdapter's concatenation mode (isolated view types, no stable
 * ids). Fields: b the PlantListAdapter it serves, c the view-type storage, d the attached
 * RecyclerViews, e which wrapper bound each holder, f the sub-adapter wrappers in order, g the
 * reusable PositionHolder, i the stable-id storage.
 */
public final class ConcatAdapterController {
    public final PlantListAdapter b;
    public final WrapperLookup c;
    public final List<WeakReference> d;
    public final IdentityHashMap<RecyclerView.ViewHolder, AdapterWrapper> e;
    public final List<AdapterWrapper> f;
    public PositionHolder g;
    public final IdProvider i;

    /** The controller of a concatenating PlantListAdapter (mode 2), with no sub-adapters yet. */
    public ConcatAdapterController(PlantListAdapter concatAdapter) {
        this.b = concatAdapter;
        this.c = new WrapperLookup();
        this.d = new ArrayList<>();
        this.e = new IdentityHashMap<>();
        this.f = new ArrayList<>();
        this.g = new PositionHolder();
        this.i = new IdProvider();
    }

    /**
     * Recomputes the whole list's state-restoration policy from its parts: PREVENT if a part
     * prevents it, or is empty and prevents it while empty; otherwise ALLOW.
     */
    public void a() {
        RecyclerView.Adapter.StateRestorationPolicy policy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
        for (AdapterWrapper wrapper : f) {
            RecyclerView.Adapter.StateRestorationPolicy part = wrapper.adapter.getStateRestorationPolicy();
            if (part == RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                    || (part == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && wrapper.itemCount == 0)) {
                policy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                break;
            }
        }
        if (policy != b.getStateRestorationPolicy()) {
            b.setRestorationPolicyUnchecked(policy);
        }
    }

    /** How many items of the whole list come before the wrapper's sub-adapter. */
    public int b(AdapterWrapper wrapper) {
        int count = 0;
        for (AdapterWrapper item : f) {
            if (item == wrapper) {
                break;
            }
            count += item.itemCount;
        }
        return count;
    }

    /**
     * The wrapper and local position a position of the whole list falls on. The shared holder g is
     * taken if free, else a new one; the caller resets it and puts it back in g.
     */
    public PositionHolder c(int globalPosition) {
        PositionHolder result = g;
        if (result.inUse) {
            result = new PositionHolder();
        } else {
            result.inUse = true;
        }
        int localPosition = globalPosition;
        for (AdapterWrapper wrapper : f) {
            if (wrapper.itemCount > localPosition) {
                result.wrapper = wrapper;
                result.localPosition = localPosition;
                break;
            }
            localPosition -= wrapper.itemCount;
        }
        if (result.wrapper == null) {
            throw new IllegalArgumentException("Cannot find wrapper for " + globalPosition);
        }
        return result;
    }

    /**
     * The position within adapter of the holder at globalPosition of the whole list, or -1 if the
     * holder was not bound through the whole list.
     */
    public int getLocalAdapterPosition(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder viewHolder, int globalPosition) {
        AdapterWrapper wrapper = e.get(viewHolder);
        if (wrapper == null) {
            return RecyclerView.NO_POSITION;
        }
        int localPosition = globalPosition - b(wrapper);
        int itemCount = wrapper.adapter.getItemCount();
        if (localPosition < 0 || localPosition >= itemCount) {
            throw new IllegalStateException("Detected inconsistent adapter updates. The local position of the view holder maps to " + localPosition + " which is out of bounds for the adapter with size " + itemCount + ". Make sure to immediately call notify methods in your adapter when you change the backing data" + "viewHolder:" + viewHolder + "adapter:" + adapter);
        }
        return wrapper.adapter.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    /** The wrapper whose sub-adapter bound the holder. */
    public AdapterWrapper e(RecyclerView.ViewHolder viewHolder) {
        AdapterWrapper wrapper = e.get(viewHolder);
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + viewHolder + ", seems like it is not bound by this adapter: " + this);
        }
        return wrapper;
    }

    /** Whether the whole list has stable ids: not with the no-stable-ids storage this one keeps. */
    public boolean f() {
        return false;
    }
}
