/*
 * Exposes the repository's paged plant list as LiveData, cached in viewModelScope so new
 * observers, for example after a rotation, get the pages already loaded.
 */
package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.mimevio.meakanu.data.PlantRepository;
import com.mimevio.meakanu.data.local.entity.PlantEntity;

public final class RepositoryViewModel extends ViewModel {

    public final LiveData<PagingData<PlantEntity>> plants;

    public RepositoryViewModel(PlantRepository repository) {
        plants = PagingLiveData.cachedIn(repository.getPlants(), ViewModelKt.getViewModelScope(this));
    }
}
