/*
 * Holds the home screen's counter and deletes observations through the repository. count and
 * mutableCount are one LiveData instance, so observers of either see writes through both.
 */
package app.ui.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mimevio.meakanu.data.PlantRepository;
import com.mimevio.meakanu.data.local.entity.PlantEntity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.NullChecks;

public final class HomeViewModel extends ViewModel {
    public final MutableLiveData<Integer> count;
    public final MutableLiveData<Integer> mutableCount;
    public final PlantRepository repository;

    public HomeViewModel(PlantRepository plantRepository) {
        NullChecks.checkParameter("repository", plantRepository);
        this.repository = plantRepository;
        MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
        // Starting at 0 matters, because HomeClickListener only increments a non-null value.
        mutableLiveData.setValue(0);
        this.mutableCount = mutableLiveData;
        this.count = mutableLiveData;
    }

    /** Deletes the observation's row in viewModelScope. */
    public final void delete(PlantEntity plant) {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared;
        // the caller gets no result or error back.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.delete(plant, continuation));
    }
}
