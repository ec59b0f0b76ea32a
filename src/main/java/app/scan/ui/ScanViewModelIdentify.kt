package app.scan.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mimevio.meakanu.data.local.entity.PlantEntity
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Sends the photo to PlantNet. The identification (or the API's error body, which has the same
 * shape) goes to scanResult, loading ends, and any other failure puts "Something went wrong!" on
 * errorMessage.
 */
fun ScanViewModel.identify(parameters: Map<String, RequestBody>, image: MultipartBody.Part) {
    viewModelScope.launch {
        try {
            val scanned =
                repository.plantNet.identify("all", "YOUR_PLANTNET_API_KEY", parameters, image)
            mutableScanResult.postValue(scanned)
            mutableLoading.value = false
            Log.d("ScanViewModel", "onSuccess: ${scanned.message}")
        } catch (e: HttpException) {
            // string() consumes the error body, so it is read once and kept here.
            val errorBody = e.response()?.errorBody()?.string()
            // An empty body gives null, a body that is not JSON a parse error: both get the
            // generic message below.
            val fakeResponse: ImageResponsePlantnet? = try {
                Gson().fromJson(errorBody, ImageResponsePlantnet::class.java)
            } catch (parse: JsonParseException) {
                null
            }
            mutableLoading.value = false
            if (fakeResponse != null) {
                mutableScanResult.postValue(fakeResponse)
            } else {
                mutableErrorMessage.value = "Something went wrong!"
            }
            Log.d("ScanViewModel", "onError: ${fakeResponse?.message}")
        } catch (e: Exception) {
            Log.d("ScanViewModel", "onError: ${e.message}")
            mutableLoading.value = false
            mutableErrorMessage.value = "Something went wrong!"
        }
    }
}

/** Saves a confirmed observation to the history. */
fun ScanViewModel.insert(plant: PlantEntity) {
    viewModelScope.launch {
        repository.insert(plant)
    }
}
