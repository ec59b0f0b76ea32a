package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.databinding.PlantItemBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * View-type constant for this holder.
     */
    public static final int VIEW_TYPE = 0;
    /**
     * The binding is kept so callers can reach views other than the root card.
     */
    public final PlantItemBinding binding;

    public CardViewHolder(PlantItemBinding cardBinding) {
        // every binding variant keeps its root card in the same field
        super((MaterialCardView) cardBinding.b);
        this.binding = cardBinding;
    }
}
