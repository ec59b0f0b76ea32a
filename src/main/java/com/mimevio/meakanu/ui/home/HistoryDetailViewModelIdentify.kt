package com.mimevio.meakanu.ui.home

import android.util.Log
import app.ui.listeners.HistoryViewModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException

internal suspend fun HistoryViewModel.identify(
    parameters: Map<String, RequestBody>,
    image: MultipartBody.Part
) {
    try {
        val scanned =
            repository.plantNet.identify("all", "YOUR_PLANTNET_API_KEY", parameters, image)
        mutableScanned.postValue(scanned)
        mutableLoading.value = false
        Log.d("ScanViewModel", "onSuccess: ${scanned.message}")
    } catch (e: HttpException) {
        // The API reports errors in the same shape as a regular response
        val response = e.response()
        // string() consumes the error body, so it is read once and kept here.
        val errorBody = response?.errorBody()?.string()
        // An empty body gives null, a body that is not JSON a parse error: both get the generic
        // message below.
        val fakeResponse: ImageResponsePlantnet? = try {
            Gson().fromJson(errorBody, ImageResponsePlantnet::class.java)
        } catch (parse: JsonParseException) {
            null
        }
        val message = fakeResponse?.message
        // Error responses reach observers through the same scanned LiveData as successful results.
        if (fakeResponse != null) {
            mutableScanned.postValue(fakeResponse)
        } else {
            mutableErrorMessage.postValue("Something went wrong!")
        }
        mutableLoading.postValue(false)
        Log.d("ScanViewModel", "onError: $message")
    } catch (e: Exception) {
        Log.d("ScanViewModel", "onError: ${e.message}")
        mutableLoading.value = false
        mutableErrorMessage.value = "Something went wrong!"
    }
}
