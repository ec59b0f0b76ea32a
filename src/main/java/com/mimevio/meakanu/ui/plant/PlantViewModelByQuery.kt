/*
 * Runs a plant search for the given query in viewModelScope and reports the outcome through the
 * ViewModel's LiveData fields, which PlantFragment observes.
 */
package com.mimevio.meakanu.ui.plant

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mimevio.meakanu.data.remote.response.trefle.SearchResponseTrefle
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal fun PlantViewModel.byQuery(query: String) {
    viewModelScope.launch {
        try {
            val response =
                repository.api.search(query, 1, "YOUR_TREFLE_TOKEN")
            // postValue delivers on a later main-thread pass, while the setValue below dispatches
            // at once, so observers see loading end before the new plants arrive.
            mutablePlants.postValue(response)
            mutableLoading.value = false
            return@launch
        } catch (e: HttpException) {
            try {
                val body: String? = e.response()?.errorBody()?.string()
                // A null or unparsable error body makes this line or the next one throw, and the
                // inner catch turns that into the failure flag.
                val trefle = Gson().fromJson(body, SearchResponseTrefle::class.java)

                val errorMessage = trefle.message
                mutableLoading.postValue(false)
                mutableError.postValue(trefle)
                Log.d("PlantViewModel", "onError: $errorMessage")
                return@launch
            } catch (exception: Exception) {
                mutableLoading.value = false
                mutableSelectedPlant.value = true
                return@launch
            }
        } catch (e: Exception) {
            mutableLoading.value = false
            mutableSelectedPlant.value = true
            return@launch
        }
    }
}
