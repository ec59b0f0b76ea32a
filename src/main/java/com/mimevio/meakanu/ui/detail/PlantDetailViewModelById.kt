package com.mimevio.meakanu.ui.detail

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mimevio.meakanu.data.remote.response.trefle.IdResponseTrefle
import retrofit2.HttpException

internal suspend fun PlantDetailViewModel.byId(id: Int) {
    try {
        val response = repository.trefle.fetchById(id, "YOUR_TREFLE_API_KEY")
        mutableDetails.postValue(response)
        mutableLoading.value = false
    } catch (e: HttpException) {
        // The API reports errors in the same shape as a regular response
        val response = e.response()
        // string() consumes the error body, so it is read once and kept here.
        val errorBody = response?.errorBody()?.string()
        // An empty body gives null, a body that is not JSON a parse error: both show the error
        // panel, posted after loading ends so that it stays shown.
        val fakeResponse: IdResponseTrefle? = try {
            Gson().fromJson(errorBody, IdResponseTrefle::class.java)
        } catch (parse: JsonParseException) {
            null
        }
        val message = fakeResponse?.message
        mutableLoading.postValue(false)
        if (fakeResponse != null) {
            mutableTrefle.postValue(fakeResponse)
        } else {
            mutableError.postValue(true)
        }
        Log.d("PlantDetailViewModel", "onError: $message")
    } catch (e: Exception) {
        Log.e("PlantDetailViewModel", "onError: ${e.message}")
        mutableLoading.value = false
        mutableError.value = true
    }
}
