/*
 * Holds a PlantRepository and three observable scan states: the result, a loading flag and an
 * error message. Each public LiveData is the same object as its MutableLiveData, exposed under the
 * read-only type so observers cannot set values. All three start with no value set.
 */
package app.scan.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimevio.meakanu.data.PlantRepository;
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet;

import util.Checks;

public final class ScanViewModel extends ViewModel {

    public final PlantRepository repository;

    public final MutableLiveData<ImageResponsePlantnet> mutableScanResult;
    public final LiveData<ImageResponsePlantnet> scanResult;
    public final MutableLiveData<Boolean> mutableLoading;
    public final LiveData<Boolean> loading;
    public final LiveData<String> errorMessage;
    public final MutableLiveData<String> mutableErrorMessage;

    public ScanViewModel(PlantRepository repository) {
        super();
        // A null repository is rejected here, before any field is assigned.
        Checks.checkNotNullParameter("repository", repository);

        this.repository = repository;
        this.mutableScanResult = new MutableLiveData<>();
        this.scanResult = this.mutableScanResult;
        this.mutableLoading = new MutableLiveData<>();
        this.loading = this.mutableLoading;
        this.mutableErrorMessage = new MutableLiveData<>();
        this.errorMessage = this.mutableErrorMessage;
    }
}
