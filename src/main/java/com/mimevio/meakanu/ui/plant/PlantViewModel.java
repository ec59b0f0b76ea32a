package com.mimevio.meakanu.ui.plant;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.o0_2;

import com.bumptech.glide.c_2;
import com.mimevio.meakanu.data.PlantRepository;

import checks.NullChecks;

/**
 * Plant search state for the plant screen. plants, error, loading and selectedPlant hold the same
 * objects as their mutable fields, so observers of either name see the same values.
 */
public final class PlantViewModel extends i1_2 {
    public final PlantRepository repository;

    public final o0_2 mutableSuggestions;

    public final o0_2 mutablePlants;
    public final o0_2 plants;

    public final o0_2 mutableError;
    public final o0_2 error;

    public final o0_2 mutableLoading;
    public final o0_2 loading;

    public final o0_2 mutableSelectedPlant;
    public final o0_2 selectedPlant;

    public PlantViewModel(PlantRepository repository) {
        NullChecks.checkParameterNotNull("repository", repository);

        this.repository = repository;

        // initialize mutable live data
        this.mutableSuggestions = new o0_2();
        this.mutablePlants = new o0_2();
        this.plants = this.mutablePlants;
        this.mutableError = new o0_2();
        this.error = this.mutableError;
        this.mutableLoading = new o0_2();
        this.loading = this.mutableLoading;
        this.mutableSelectedPlant = new o0_2();
        this.selectedPlant = this.mutableSelectedPlant;

        // Runs a first search at construction, so the screen starts with "carrot" results before
        // any user query.
        byQuery("carrot");
    }

    public final void byQuery(String query) {
        NullChecks.checkParameterNotNull("query", query);
        mutableLoading.j(true);

        c_2.v(j_2.H(this), null, null, new PlantViewModel$byQuery$1((PlantViewModel) this, query, null), 3);
    }
}
