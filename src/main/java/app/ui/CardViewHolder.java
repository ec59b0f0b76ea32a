package app.ui;

import com.google.android.material.card.MaterialCardView;

import common.CardBinding;

import recycler.BaseViewHolder;

public final class CardViewHolder
        extends BaseViewHolder {

    public final CardBinding binding;

    /**
     * binding.root must be a MaterialCardView, or the cast throws before the holder is
     * constructed.
     */
    public CardViewHolder(CardBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
