package com.mimevio.meakanu.ui.plant;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.o0_2;

import com.bumptech.glide.c_2;
import com.mimevio.meakanu.data.PlantRepository;

import checks.NullChecks;

/**
 * Same state as PlantViewModel, but construction runs no initial search. plants stays unset until
 * byQuery is first called.
 */
public final class PlantWithoutBottomNavViewModel extends i1_2 {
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

    public PlantWithoutBottomNavViewModel(PlantRepository repository) {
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
        // Unlike PlantViewModel, nothing is queried here, so a fresh screen shows no results.
        this.selectedPlant = this.mutableSelectedPlant;
    }

    public final void byQuery(String query) {
        NullChecks.checkParameterNotNull("query", query);
        // Loading is marked before the query is handed off, so it is already set when the search
        // starts.
        mutableLoading.j(true);

        c_2.v(j_2.H(this), null, null, new PlantWithoutBottomNavViewModel$byQuery$1((PlantWithoutBottomNavViewModel) this, query, null), 3);
    }

}
