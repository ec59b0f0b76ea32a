/*
 * Row holder for the plant list with bottom navigation; the adapter sets its binding right after
 * construction.
 */
package app.plant.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.meakanu.databinding.PlantItemBinding;

public final class PlantViewHolder extends RecyclerView.ViewHolder {
    public PlantItemBinding binding;

    public PlantViewHolder(View view) {
        super(view);
    }
}
