package app.ui.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mimevio.meakanu.data.PlantRepository;
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet;
import com.mimevio.meakanu.ui.home.HistoryDetailViewModelIdentifyKt;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import util.NullChecks;

/**
 * Each mutable field and its public twin point to the same instance. Writes through the mutable
 * field are therefore seen through scanned, loading and errorMessage.
 */
public final class HistoryViewModel extends ViewModel {
    public final MutableLiveData<String> errorMessage;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<String> mutableErrorMessage;
    public final MutableLiveData<Boolean> mutableLoading;
    public final MutableLiveData<ImageResponsePlantnet> mutableScanned;
    public final PlantRepository repository;
    public final MutableLiveData<ImageResponsePlantnet> scanned;

    /**
     * No initial values are set here, unlike HomeViewModel's count.
     */
    public HistoryViewModel(PlantRepository plantRepository) {
        NullChecks.checkParameter("repository", plantRepository);
        this.repository = plantRepository;
        MutableLiveData<ImageResponsePlantnet> mutableLiveData = new MutableLiveData<>();
        this.mutableScanned = mutableLiveData;
        this.scanned = mutableLiveData;
        MutableLiveData<Boolean> mutableLiveData2 = new MutableLiveData<>();
        this.mutableLoading = mutableLiveData2;
        this.loading = mutableLiveData2;
        MutableLiveData<String> mutableLiveData3 = new MutableLiveData<>();
        this.mutableErrorMessage = mutableLiveData3;
        this.errorMessage = mutableLiveData3;
    }

    /**
     * Sends the photo and its organ to PlantNet in viewModelScope: loading ends with the answer,
     * scanned gets the result and errorMessage the error message.
     */
    public final void identify(Map<String, RequestBody> parameters, MultipartBody.Part image) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> HistoryDetailViewModelIdentifyKt.identify(this, parameters, image, continuation));
    }
}
