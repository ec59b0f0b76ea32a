package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.meakanu.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import app.plant.list.PlantListAdapter;
import positions.PositionHolder;
import recycler.AdapterWrapper;
import recycler.BaseAdapter;
import recycler.BaseViewHolder;
import recycler.IdProvider;
import recycler.WrapperLookup;
import state.ViewState;

/**
 * Two roles share this class, as the compiled app merged them: the view binding of a list row
 * (plant row, variant 0; history row, variant 1) and the controller behind PlantListAdapter's
 * concatenation mode.
 *
 * Row fields: b root card; plant row: c cv_plant, d iv_plant, e tv_plant_name, f tv_plant_family,
 * h tv_plant_scientific_name; history row: c iv_plant, d iv_more, e cv_history (the root card),
 * f tv_plant_organ, h tv_plant_name, i tv_plant_scientific_name.
 *
 * Controller fields (RecyclerView's ConcatAdapterController, isolated view types, no stable ids):
 * b the PlantListAdapter it serves, c the view-type storage (WrapperLookup), d the attached
 * RecyclerViews (List of WeakReference), e which wrapper bound each holder (IdentityHashMap),
 * f the sub-adapter wrappers in order (List of AdapterWrapper), g the reusable PositionHolder,
 * i the stable-id storage (IdProvider).
 */
public final class b_2 {
    public int a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    private b_2(int variant, View root) {
        this.a = variant;
        this.b = root;
    }

    /** Inflates the plant row (item_plant) into parent without attaching it. */
    public static b_2 g(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_plant, parent, false);
        b_2 binding = new b_2(0, root);
        binding.c = root.findViewById(R.id.cv_plant);
        binding.d = root.findViewById(R.id.iv_plant);
        binding.e = root.findViewById(R.id.tv_plant_name);
        binding.f = root.findViewById(R.id.tv_plant_family);
        binding.h = root.findViewById(R.id.tv_plant_scientific_name);
        return binding;
    }

    /** Inflates the history row (item_history) into parent without attaching it. */
    public static b_2 inflateHistory(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_history, parent, false);
        b_2 binding = new b_2(1, root);
        binding.c = root.findViewById(R.id.iv_plant);
        binding.d = root.findViewById(R.id.iv_more);
        binding.e = root.findViewById(R.id.cv_history);
        binding.f = root.findViewById(R.id.tv_plant_organ);
        binding.h = root.findViewById(R.id.tv_plant_name);
        binding.i = root.findViewById(R.id.tv_plant_scientific_name);
        return binding;
    }

    /** The controller of a concatenating PlantListAdapter (mode 2), with no sub-adapters yet. */
    public b_2(PlantListAdapter concatAdapter) {
        this.b = concatAdapter;
        this.c = new WrapperLookup();
        this.d = new ArrayList<WeakReference<RecyclerView>>();
        this.e = new IdentityHashMap<RecyclerView.ViewHolder, AdapterWrapper>();
        this.f = new ArrayList<AdapterWrapper>();
        this.g = new PositionHolder();
        this.i = new IdProvider();
    }

    /**
     * Recomputes the whole list's state-restoration policy from its parts: PREVENT if a part
     * prevents it, or is empty and prevents it while empty; otherwise ALLOW.
     */
    public void a() {
        RecyclerView.Adapter.StateRestorationPolicy policy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
        for (AdapterWrapper wrapper : (List<AdapterWrapper>) f) {
            RecyclerView.Adapter.StateRestorationPolicy part = wrapper.adapter.getStateRestorationPolicy();
            if (part == RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                    || (part == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && wrapper.itemCount == 0)) {
                policy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                break;
            }
        }
        PlantListAdapter concatAdapter = (PlantListAdapter) b;
        if (policy != concatAdapter.getStateRestorationPolicy()) {
            concatAdapter.setRestorationPolicyUnchecked(policy);
        }
    }

    /** How many items of the whole list come before the wrapper's sub-adapter. */
    public int b(AdapterWrapper wrapper) {
        int count = 0;
        for (AdapterWrapper item : (List<AdapterWrapper>) f) {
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
        PositionHolder result = (PositionHolder) g;
        if (result.inUse) {
            result = new PositionHolder();
        } else {
            result.inUse = true;
        }
        int localPosition = globalPosition;
        for (AdapterWrapper wrapper : (List<AdapterWrapper>) f) {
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
    public int d(BaseAdapter adapter, ViewState viewHolder, int globalPosition) {
        AdapterWrapper wrapper = (AdapterWrapper) ((IdentityHashMap) e).get(viewHolder);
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
    public AdapterWrapper e(BaseViewHolder viewHolder) {
        AdapterWrapper wrapper = (AdapterWrapper) ((IdentityHashMap) e).get(viewHolder);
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
