package recycler;

import androidx.recyclerview.widget.RecyclerView;

import state.ViewState;

/**
 * A RecyclerView adapter of BaseViewHolders. An adapter that holds other adapters answers
 * findRelativeAdapterPositionIn for them, and RecyclerView's own position lookups
 * (getBindingAdapterPosition) go through that answer.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The position within adapter of the holder at position in this adapter, or -1 if adapter
     * is not this one.
     */
    public int findRelativeAdapterPositionIn(BaseAdapter adapter, ViewState viewHolder, int position) {
        return adapter == this ? position : RecyclerView.NO_POSITION;
    }

    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder viewHolder, int localPosition) {
        if (adapter instanceof BaseAdapter && viewHolder instanceof ViewState) {
            return findRelativeAdapterPositionIn((BaseAdapter) adapter, (ViewState) viewHolder, localPosition);
        }
        return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }
}
