/*
 * Serves as a single RecyclerView adapter whose behaviour depends on mode. Modes 0 and 1 bind a
 * list of DataItem to inflated plant cards. Mode 2 forwards every callback to sub-adapters wrapped
 * in AdapterWrapper objects and held by the ConcatAdapterController stored in source. Because
 * source is a List in one case and the controller in the other, each method casts it only inside
 * the matching mode branch. In mode 2 a global position is resolved by controller.c into a
 * PositionHolder carrying a wrapper and a local position. The sub-adapter is then called with the
 * local value, and the holder is reset and stored back in controller.g. Bound holders are recorded
 * against their wrapper in the IdentityHashMap controller.e, which the recycle and failure
 * callbacks read back.
 */
package app.plant.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.remote.response.trefle.DataItem;
import com.mimevio.meakanu.databinding.PlantItemBinding;
import com.mimevio.meakanu.module.GlideApp;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

import app.plant.util.NullChecks;

import positions.PositionHolder;

import recycler.AdapterWrapper;
import recycler.ConcatAdapterController;
import recycler.IdProvider;
import recycler.WrapperLookup;

/*
 * Mode 0 and 1 show a plant list (with and without bottom navigation);
 * mode 2 concatenates sub-adapters through the controller held in source.
 */
public final class PlantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not final, but only the constructors assign it; changing it later would make source be cast
     * to the wrong type.
     */
    public int mode;
    /**
     * A List of DataItem in modes 0 and 1, a ConcatAdapterController in mode 2.
     */
    public final Object source;

    /**
     * Wraps the array as a list and ends in the List constructor, so the result is in mode 2.
     */
    public PlantListAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder>[] baseAdapterArr) {
        this(baseAdapterArr, 0);
    }

    @Override
    public final int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> baseAdapter, RecyclerView.ViewHolder viewState, int position) {
        // Outside mode 2 this adapter has no sub-adapters, so a position counts as local only when
        // the asked adapter is this one; any other adapter gets -1.
        switch (this.mode) {
            case 2:
                return ((ConcatAdapterController) this.source).getLocalAdapterPosition(baseAdapter, viewState, position);
            default:
                return baseAdapter != this ? -1 : position;
        }
    }

    @Override
    public final int getItemCount() {
        int size;
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 count the plant items directly.
                size = ((List) this.source).size();
                break;
            case 1:
                size = ((List) this.source).size();
                break;
            default:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                // The mode 2 count is the sum of each wrapper's itemCount field; for example,
                // wrappers of 3 and 5 items give 8.
                Iterator it = ((List) controller.f).iterator();
                size = 0;
                while (it.hasNext()) {
                    size += ((AdapterWrapper) it.next()).itemCount;
                }
                break;
        }
        return size;
    }

    @Override
    public final long getItemId(int position) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                PositionHolder positionHolder = controller.c(position);
                AdapterWrapper adapterWrapper = (AdapterWrapper) positionHolder.wrapper;
                int localPosition = positionHolder.localPosition;
                // The sub-adapter is asked with its own local position.
                long localId = adapterWrapper.adapter.getItemId(localPosition);
                // The wrapper's stableIdLookup turns the sub-adapter's local id into the id
                // reported for the combined list.
                long globalId = adapterWrapper.stableIdLookup.toGlobalId(localId);
                // The holder is cleared and stored in controller.g after use; getItemViewType and
                // onBindViewHolder end their lookups the same way.
                positionHolder.inUse = false;
                positionHolder.wrapper = null;
                positionHolder.localPosition = -1;
                controller.g = positionHolder;
                return globalId;
            default:
                // Plant modes report -1, RecyclerView's NO_ID, for every position.
                return -1L;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                PositionHolder positionHolder = controller.c(position);
                AdapterWrapper adapterWrapper = (AdapterWrapper) positionHolder.wrapper;
                int localPosition = positionHolder.localPosition;
                int localType = adapterWrapper.adapter.getItemViewType(localPosition);
                // The local type is turned into a global one by viewTypeLookup; onCreateViewHolder
                // reverses this with toLocalType.
                int globalType = adapterWrapper.viewTypeLookup.toGlobalType(localType);
                positionHolder.inUse = false;
                positionHolder.wrapper = null;
                positionHolder.localPosition = -1;
                controller.g = positionHolder;
                return globalType;
            default:
                // Plant modes use one view type, 0, for every row.
                return 0;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                Iterator it = ((List) controller.d).iterator();
                while (it.hasNext()) {
                    // A RecyclerView already in the weak-reference list is ignored, so
                    // sub-adapters are not told twice about the same attach.
                    if (((WeakReference) it.next()).get() == recyclerView) {
                        return;
                    }
                }
                ((List) controller.d).add(new WeakReference(recyclerView));
                // Each current sub-adapter receives the attach with the same RecyclerView.
                Iterator it2 = ((List) controller.f).iterator();
                while (it2.hasNext()) {
                    ((AdapterWrapper) it2.next()).adapter.onAttachedToRecyclerView(recyclerView);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        switch (this.mode) {
            case 0:
                PlantViewHolder plantViewHolder = (PlantViewHolder) baseViewHolder;
                DataItem dataItem = (DataItem) ((List) this.source).get(position);
                PlantItemBinding binding = plantViewHolder.binding;
                ((TextView) binding.e).setText(dataItem.getCommonName());
                // Glide loads the image URL into the image view, showing the placeholder drawable
                // until it arrives.
                GlideApp.with(plantViewHolder.itemView.getContext()).load(dataItem.getImageUrl()).placeholder(R.drawable.ic_launcher_foreground_splash).into((ShapeableImageView) binding.d);
                ((TextView) binding.h).setText(dataItem.getScientificName());
                ((TextView) binding.f).setText(dataItem.getFamily());
                ((MaterialCardView) binding.c).setOnClickListener(new PlantCardClickListener(dataItem, binding, 0));
                break;
            case 1:
                PlantWithoutNavViewHolder plantWithoutNavViewHolder = (PlantWithoutNavViewHolder) baseViewHolder;
                DataItem dataItem2 = (DataItem) ((List) this.source).get(position);
                PlantItemBinding binding2 = plantWithoutNavViewHolder.binding;
                ((TextView) binding2.e).setText(dataItem2.getCommonName());
                GlideApp.with(plantWithoutNavViewHolder.itemView.getContext()).load(dataItem2.getImageUrl()).placeholder(R.drawable.ic_launcher_foreground_splash).into((ShapeableImageView) binding2.d);
                ((TextView) binding2.h).setText(dataItem2.getScientificName());
                ((TextView) binding2.f).setText(dataItem2.getFamily());
                ((MaterialCardView) binding2.c).setOnClickListener(new PlantCardClickListener(dataItem2, binding2, 1));
                break;
            default:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                PositionHolder positionHolder = controller.c(position);
                ((IdentityHashMap) controller.e).put(baseViewHolder, (AdapterWrapper) positionHolder.wrapper);
                AdapterWrapper adapterWrapper = (AdapterWrapper) positionHolder.wrapper;
                int localPosition = positionHolder.localPosition;
                // The sub-adapter binds the shared holder at its own local position.
                adapterWrapper.adapter.bindViewHolder(baseViewHolder, localPosition);
                positionHolder.inUse = false;
                positionHolder.wrapper = null;
                positionHolder.localPosition = -1;
                controller.g = positionHolder;
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        switch (this.mode) {
            case 0:
                NullChecks.checkNotNullParameter("parent", recyclerView);
                PlantItemBinding plantItemBindingInflate = PlantItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
                MaterialCardView materialCardView;
                // Both branches take field b cast to MaterialCardView, so the card root is the
                // same whatever a holds.
                switch (plantItemBindingInflate.a) {
                    case 4:
                        materialCardView = (MaterialCardView) plantItemBindingInflate.b;
                        break;
                    default:
                        materialCardView = (MaterialCardView) plantItemBindingInflate.b;
                        break;
                }
                PlantViewHolder plantViewHolder = new PlantViewHolder(materialCardView);
                // The binding is set right after construction; onBindViewHolder reads it to reach
                // the card's views.
                plantViewHolder.binding = plantItemBindingInflate;
                return plantViewHolder;
            case 1:
                NullChecks.checkNotNullParameter("parent", recyclerView);
                PlantItemBinding plantItemBindingInflate2 = PlantItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
                MaterialCardView materialCardView2;
                switch (plantItemBindingInflate2.a) {
                    case 4:
                        materialCardView2 = (MaterialCardView) plantItemBindingInflate2.b;
                        break;
                    default:
                        materialCardView2 = (MaterialCardView) plantItemBindingInflate2.b;
                        break;
                }
                PlantWithoutNavViewHolder plantWithoutNavViewHolder = new PlantWithoutNavViewHolder(materialCardView2);
                plantWithoutNavViewHolder.binding = plantItemBindingInflate2;
                return plantWithoutNavViewHolder;
            default:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                // The global view type selects the wrapper, then is turned back into that
                // sub-adapter's own type before it creates the holder.
                AdapterWrapper adapterWrapper = ((WrapperLookup) controller.c).getWrapperForGlobalType(viewType);
                int localViewType = adapterWrapper.viewTypeLookup.toLocalType(viewType);
                return adapterWrapper.adapter.onCreateViewHolder(recyclerView, localViewType);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                // Walks backwards so removing an entry does not shift entries still to visit.
                // Cleared references met on the way are dropped, and the walk stops at the
                // matching RecyclerView.
                for (int size = ((List) controller.d).size() - 1; size >= 0; size--) {
                    WeakReference weakReference = (WeakReference) ((List) controller.d).get(size);
                    if (weakReference.get() == null) {
                        ((List) controller.d).remove(size);
                    } else if (weakReference.get() == recyclerView) {
                        ((List) controller.d).remove(size);
                        break;
                    }
                }
                // Every sub-adapter hears about the detach, even when the RecyclerView was not
                // found in the list.
                Iterator it = ((List) controller.f).iterator();
                while (it.hasNext()) {
                    ((AdapterWrapper) it.next()).adapter.onDetachedFromRecyclerView(recyclerView);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                IdentityHashMap identityHashMap = (IdentityHashMap) controller.e;
                AdapterWrapper adapterWrapper = (AdapterWrapper) identityHashMap.get(baseViewHolder);
                // A holder with no recorded wrapper was not bound through this adapter, so this
                // throws instead of returning a guess.
                if (adapterWrapper == null) {
                    throw new IllegalStateException("Cannot find wrapper for " + baseViewHolder + ", seems like it is not bound by this adapter: " + controller);
                }
                boolean recycleFailed = adapterWrapper.adapter.onFailedToRecycleView(baseViewHolder);
                // The mapping is removed whatever the sub-adapter answered.
                identityHashMap.remove(baseViewHolder);
                return recycleFailed;
            default:
                // Plant modes return false for every holder.
                return false;
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                // The sub-adapter is the one whose wrapper controller.e returns for this holder.
                controller.e(baseViewHolder).adapter.onViewAttachedToWindow(baseViewHolder);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                // The detach goes to the sub-adapter picked by controller.e for this holder, like
                // the attach above.
                controller.e(baseViewHolder).adapter.onViewDetachedFromWindow(baseViewHolder);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.mode) {
            case 2:
                ConcatAdapterController controller = (ConcatAdapterController) this.source;
                IdentityHashMap identityHashMap = (IdentityHashMap) controller.e;
                AdapterWrapper adapterWrapper = (AdapterWrapper) identityHashMap.get(baseViewHolder);
                if (adapterWrapper == null) {
                    // Recycling a holder this adapter never bound is treated as an error, matching
                    // onFailedToRecycleView.
                    throw new IllegalStateException("Cannot find wrapper for " + baseViewHolder + ", seems like it is not bound by this adapter: " + controller);
                }
                adapterWrapper.adapter.onViewRecycled(baseViewHolder);
                // Removed after recycling; a later bind of the same holder records a fresh wrapper
                // in onBindViewHolder.
                identityHashMap.remove(baseViewHolder);
                return;
            default:
                return;
        }
    }

    @Override
    public final void setStateRestorationPolicy(StateRestorationPolicy stateRestorationPolicy) {
        // The plant lists always restore state only once they have items, whatever policy is passed.
        StateRestorationPolicy preventWhenEmpty = StateRestorationPolicy.PREVENT_WHEN_EMPTY;
        switch (this.mode) {
            case 2:
                // Mode 2 rejects every call, whatever policy is given.
                throw new UnsupportedOperationException("Calling setStateRestorationPolicy is not allowed on the ConcatAdapter. This value is inferred from added adapters");
            default:
                super.setStateRestorationPolicy(preventWhenEmpty);
                return;
        }
    }

    /**
     * Skips the override above, so the given policy reaches RecyclerView.Adapter unchanged. This
     * is the only way here to set a policy other than PREVENT_WHEN_EMPTY, and it also works in
     * mode 2.
     */
    public final void setRestorationPolicyUnchecked(StateRestorationPolicy stateRestorationPolicy) {
        super.setStateRestorationPolicy(stateRestorationPolicy);
    }

    public PlantListAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder>[] baseAdapterArr, int unused) {
        this(Arrays.asList(baseAdapterArr));
    }

    /**
     * Builds mode 2 by appending a wrapper for each adapter in list order; an adapter met a second
     * time is left out.
     */
    public PlantListAdapter(List list) {
        this.mode = 2;
        this.source = new ConcatAdapterController(this);
        ConcatAdapterController controller = (ConcatAdapterController) this.source;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) it.next();
            // Each new wrapper goes at the end of the current wrapper list.
            int insertIndex = ((List) controller.f).size();
            if (insertIndex < 0 || insertIndex > ((List) controller.f).size()) {
                throw new IndexOutOfBoundsException("Index must be between 0 and " + ((List) controller.f).size() + ". Given:" + insertIndex);
            }
            // When controller.f() is true, every sub-adapter must report stable ids or
            // checkArgument throws; otherwise stable ids only cause a warning.
            if (controller.f()) {
                Preconditions.checkArgument(adapter.hasStableIds(), "All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS");
            } else if (adapter.hasStableIds()) {
                Log.w("ConcatAdapter", "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
            }
            int wrapperCount = ((List) controller.f).size();
            // Linear search by identity (==) for a wrapper already holding this adapter; the index
            // ends as -1 when none is found.
            int existingIndex = 0;
            while (true) {
                if (existingIndex >= wrapperCount) {
                    existingIndex = -1;
                    break;
                }
                if (((AdapterWrapper) ((List) controller.f).get(existingIndex)).adapter == adapter) {
                    break;
                }
                existingIndex++;
            }
            // An adapter that is already added is skipped.
            if ((existingIndex == -1 ? null : (AdapterWrapper) ((List) controller.f).get(existingIndex)) != null) {
                continue;
            }
            // Each wrapper shares the controller's WrapperLookup but gets its own stable id lookup
            // from controller.i.
            AdapterWrapper adapterWrapper = new AdapterWrapper(adapter, controller, (WrapperLookup) controller.c, ((IdProvider) controller.i).createStableIdLookup());
            ((List) controller.f).add(insertIndex, adapterWrapper);
            // RecyclerViews already held in the weak-reference list are announced to the new
            // adapter, and cleared references are skipped.
            for (WeakReference reference : (List<WeakReference>) controller.d) {
                RecyclerView recyclerView = (RecyclerView) reference.get();
                if (recyclerView != null) {
                    adapter.onAttachedToRecyclerView(recyclerView);
                }
            }
            // An insert is announced only when the wrapper has items; for example, an adapter of 4
            // items triggers a range insert of 4 starting at controller.b for that wrapper.
            if (adapterWrapper.itemCount > 0) {
                ((PlantListAdapter) controller.b).notifyItemRangeInserted(controller.b(adapterWrapper), adapterWrapper.itemCount);
            }
            controller.a();
        }
        // Stable ids for the whole adapter follow controller.f(), set once after all sub-adapters
        // are added.
        setHasStableIds(controller.f());
    }

    /**
     * Constructor for the plant lists; mode must be 0 or 1, since mode 2 code would cast this List
     * to the controller.
     */
    public PlantListAdapter(int mode, List list) {
        this.mode = mode;
        switch (mode) {
            case 1:
                NullChecks.checkNotNullParameter("plantList", list);
                this.source = list;
                break;
            default:
                NullChecks.checkNotNullParameter("plantList", list);
                this.source = list;
                break;
        }
    }
}
