package app.ui.listeners;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.o0_2;

import com.mimevio.meakanu.data.PlantRepository;

import util.NullChecks;

/**
 * Each mutable field and its public twin point to the same instance. Writes through the mutable
 * field are therefore seen through scanned, favorites and details.
 */
public final class HistoryViewModel extends i1_2 {
    public final o0_2 details;
    public final o0_2 favorites;
    public final o0_2 mutableDetails;
    public final o0_2 mutableFavorites;
    public final o0_2 mutableScanned;
    public final PlantRepository repository;
    public final o0_2 scanned;

    /**
     * No initial values are set here, unlike HomeViewModel's count.
     */
    public HistoryViewModel(PlantRepository plantRepository) {
        NullChecks.checkParameter("repository", plantRepository);
        this.repository = plantRepository;
        o0_2 mutableLiveData = new o0_2();
        this.mutableScanned = mutableLiveData;
        this.scanned = mutableLiveData;
        o0_2 mutableLiveData2 = new o0_2();
        this.mutableFavorites = mutableLiveData2;
        this.favorites = mutableLiveData2;
        o0_2 mutableLiveData3 = new o0_2();
        this.mutableDetails = mutableLiveData3;
        this.details = mutableLiveData3;
    }
}
