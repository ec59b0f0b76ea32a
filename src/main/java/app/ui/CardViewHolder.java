package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import common.CardBinding;

public final class CardViewHolder
        extends RecyclerView.ViewHolder {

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
