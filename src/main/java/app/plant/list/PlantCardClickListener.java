/*
 * Handles a tap on a plant card by opening the plant detail screen, passing the plant's id in a
 * Bundle under the key "id". The mode fixed at construction picks the navigation action. Mode 0
 * uses the action leaving the plant screen, and any other value uses the action leaving the screen
 * without bottom navigation. The NavController is looked up from the card view in the binding, so
 * the click must come while that card sits inside a navigation host's view hierarchy; otherwise
 * Navigation.findNavController throws.
 */
package app.plant.list;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.remote.response.trefle.DataItem;
import com.mimevio.meakanu.databinding.PlantItemBinding;

import app.plant.util.NullChecks;

public final class PlantCardClickListener implements View.OnClickListener {
    /**
     * 0 selects the plant-screen action; every other value selects the action from the screen
     * without bottom navigation.
     */
    public final int mode;

    public final PlantItemBinding itemBinding;

    public final DataItem plant;

    public PlantCardClickListener(DataItem dataItem, PlantItemBinding itemBinding, int mode) {
        this.mode = mode;
        this.plant = dataItem;
        this.itemBinding = itemBinding;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PlantItemBinding plantItemBinding = this.itemBinding;
        DataItem dataItem = this.plant;
        // Both branches build the same bundle and differ only in the action id passed to navigate.
        switch (mode) {
            case 0:
                NullChecks.checkNotNullParameter("$list", dataItem);
                NullChecks.checkNotNullParameter("$this_apply", plantItemBinding);
                int id2 = dataItem.getId();
                Bundle bundle = new Bundle();
                // The plant id travels under the key "id" in both branches, so any destination
                // reached from here receives it the same way.
                bundle.putInt("id", id2);
                MaterialCardView materialCardView = (MaterialCardView) plantItemBinding.c;
                NullChecks.checkNotNullExpressionValue("cvPlant", materialCardView);
                // No NavOptions or navigator extras are passed, so the action's own defaults
                // apply.
                Navigation.findNavController(materialCardView).navigate(R.id.action_navigation_plant_to_plantDetailFragment, bundle, null, null);
                break;
            default:
                NullChecks.checkNotNullParameter("$list", dataItem);
                NullChecks.checkNotNullParameter("$this_apply", plantItemBinding);
                int id3 = dataItem.getId();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", id3);
                MaterialCardView materialCardView2 = (MaterialCardView) plantItemBinding.c;
                NullChecks.checkNotNullExpressionValue("cvPlant", materialCardView2);
                Navigation.findNavController(materialCardView2).navigate(R.id.action_plantWithoutBottomNavFragment_to_plantDetailFragment, bundle2, null, null);
                break;
        }
    }
}
