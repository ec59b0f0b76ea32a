/*
 * Holds the plant search screen's state as LiveData fields and starts a search for "carrot" as
 * soon as it is constructed. The read fields plants, error, loading and selectedPlant each point
 * to the same object as their mutable counterparts. byQuery sets loading to true and records the
 * query, then passes this view model and the query to PlantViewModelByQueryKt.byQuery.
 */
package com.mimevio.meakanu.ui.plant;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.mimevio.meakanu.data.remote.response.trefle.SearchResponseTrefle;
import com.mimevio.meakanu.data.PlantRepository;

import checks.NullChecks;

public final class PlantViewModel extends ViewModel {
    public final PlantRepository repository;

    public final MutableLiveData<String> mutableSuggestions;

    public final MutableLiveData<String> mutableQuery;

    public final MutableLiveData<SearchResponseTrefle> mutablePlants;
    public final MutableLiveData<SearchResponseTrefle> plants;

    public final MutableLiveData<SearchResponseTrefle> mutableError;
    public final MutableLiveData<SearchResponseTrefle> error;

    public final MutableLiveData<Boolean> mutableLoading;
    public final MutableLiveData<Boolean> loading;

    public final MutableLiveData<Boolean> mutableSelectedPlant;
    public final MutableLiveData<Boolean> selectedPlant;

    public PlantViewModel(PlantRepository repository) {
        NullChecks.checkParameterNotNull("repository", repository);

        this.repository = repository;

        // initialize mutable live data
        this.mutableSuggestions = new MutableLiveData<>();
        this.mutableQuery = new MutableLiveData<>();
        this.mutablePlants = new MutableLiveData<>();
        // This is the same object as mutablePlants, not a copy, so observers of plants see every
        // value set on mutablePlants.
        this.plants = this.mutablePlants;
        this.mutableError = new MutableLiveData<>();
        this.error = this.mutableError;
        this.mutableLoading = new MutableLiveData<>();
        this.loading = this.mutableLoading;
        this.mutableSelectedPlant = new MutableLiveData<>();
        this.selectedPlant = this.mutableSelectedPlant;

        // This call must come after every field is assigned, because byQuery writes mutableLoading
        // and mutableQuery straight away.
        byQuery("carrot");
    }

    public final void byQuery(String query) {
        NullChecks.checkParameterNotNull("query", query);
        mutableLoading.setValue(true);
        mutableQuery.setValue(query);

        PlantViewModelByQueryKt.byQuery(this, query);
    }
}
