/*
 * Row holder for the plant list without bottom navigation, carrying the card binding the adapter
 * assigns after construction.
 */
package app.plant.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.meakanu.databinding.PlantItemBinding;

public final class PlantWithoutNavViewHolder extends RecyclerView.ViewHolder {
    public PlantItemBinding binding;

    public PlantWithoutNavViewHolder(View view) {
        super(view);
    }
}
