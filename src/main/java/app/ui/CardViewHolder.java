/*
 * Holds an ItemNewsBinding for a RecyclerView row whose item view is the binding's root, which
 * must be a MaterialCardView.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import com.mimevio.meakanu.databinding.ItemNewsBinding;

public final class CardViewHolder
        extends RecyclerView.ViewHolder {

    public final ItemNewsBinding binding;

    public CardViewHolder(ItemNewsBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
