/*
 * Forwards a click to the detail fragment's view model, asking it to look up the plant whose id
 * was fixed when the listener was built.
 */
package com.mimevio.meakanu.ui.detail;

import android.view.View;

import com.mimevio.meakanu.ui.detail.PlantDetailViewModel;

import app.plant.util.NullChecks;

public final class PlantDetailClickListener implements View.OnClickListener {

    public final PlantDetailFragment fragment;
    /**
     * Captured at construction, so every click requests this same id.
     */
    public final int plantId;

    public PlantDetailClickListener(PlantDetailFragment plantDetailFragment, int plantId) {
        this.fragment = plantDetailFragment;
        this.plantId = plantId;
    }

    @Override
    public final void onClick(View view) {
        PlantDetailFragment plantDetailFragment = this.fragment;
        int plantId = this.plantId;
        int flags = PlantDetailFragment.NO_FLAGS;
        NullChecks.checkParameter("this$0", plantDetailFragment);
        PlantDetailViewModel viewModel = plantDetailFragment.getViewModel();
        viewModel.byId(plantId);
    }
}
