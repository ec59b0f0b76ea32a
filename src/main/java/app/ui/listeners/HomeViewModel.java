package app.ui.listeners;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.o0_2;

import com.mimevio.meakanu.data.PlantRepository;

import util.NullChecks;

public final class HomeViewModel extends i1_2 {
    public final o0_2 count;
    public final o0_2 mutableCount;
    public final PlantRepository repository;

    /**
     * count starts at 0, so the first increment in HomeClickListener yields 1 rather than staying
     * null.
     */
    public HomeViewModel(PlantRepository plantRepository) {
        NullChecks.checkParameter("repository", plantRepository);
        this.repository = plantRepository;
        o0_2 mutableLiveData = new o0_2();
        mutableLiveData.j(0);
        this.mutableCount = mutableLiveData;
        this.count = mutableLiveData;
    }
}
