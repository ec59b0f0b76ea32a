package app.ui.listeners;

import com.google.android.material.card.MaterialCardView;

import recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {
    /**
     * View-type constant for this holder.
     */
    public static final int VIEW_TYPE = 0;
    /**
     * The binding is kept so callers can reach views other than the root card.
     */
    public final android.support.v4.media.b_2 binding;

    public CardViewHolder(android.support.v4.media.b_2 cardBinding) {
        // every binding variant keeps its root card in the same field
        super((MaterialCardView) cardBinding.b);
        this.binding = cardBinding;
    }
}
