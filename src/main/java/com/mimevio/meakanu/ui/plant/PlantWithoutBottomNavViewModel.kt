package com.mimevio.meakanu.ui.plant

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mimevio.meakanu.data.PlantRepository
import com.mimevio.meakanu.data.remote.response.trefle.SearchResponseTrefle
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Search results, HTTP errors, other failures and loading state are exposed as read-only LiveData.
 * Same state as PlantViewModel, but construction runs no initial search. plants stays unset until
 * byQuery is first called.
 */
class PlantWithoutBottomNavViewModel(
    private val repository: PlantRepository,
) : ViewModel() {

    private val _suggestions = MutableLiveData<String>()
    val suggestions: LiveData<String> = _suggestions

    private val _plants = MutableLiveData<SearchResponseTrefle>()
    val plants: LiveData<SearchResponseTrefle> = _plants

    private val _error = MutableLiveData<SearchResponseTrefle>()
    val error: LiveData<SearchResponseTrefle> = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _selectedPlant = MutableLiveData<Boolean>()
    val selectedPlant: LiveData<Boolean> = _selectedPlant

    fun search(query: String) {
        // Loading is marked before the query is handed off, so it is already set when the search
        // starts.
        _loading.value = true
        byQuery(query)
    }

    fun setSuggestion() {
        _suggestions.value = ""
    }

    fun byQuery(query: String) {
        viewModelScope.launch {
            try {
                val data = repository.api.search(
                    query,
                    1,
                    "YOUR_TREFLE_TOKEN"
                )
                _plants.postValue(data)
                // setValue is delivered immediately, while the posted plants value is dispatched
                // later. So the plants observer runs after loading=false, and its visibility
                // choice wins.
                _loading.value = false
            } catch (e: HttpException) {
                // HTTP error bodies are parsed into the same response type, and the whole object
                // is emitted on error.
                val errorBody = e.response()?.errorBody()?.string()
                // An empty body gives null, a body that is not JSON a parse error: both show the
                // error layout, posted after loading ends so that it stays shown.
                val errorResponse: SearchResponseTrefle? = try {
                    Gson().fromJson(
                        errorBody,
                        SearchResponseTrefle::class.java
                    )
                } catch (parse: JsonParseException) {
                    null
                }

                val msg = errorResponse?.message.toString()
                _loading.postValue(false)
                if (errorResponse != null) {
                    _error.postValue(errorResponse)
                } else {
                    _selectedPlant.postValue(true)
                }
                Log.d("PlantWithoutBottomNavViewModel", "onError: $msg")
            } catch (e: Exception) {
                _loading.value = false
                _selectedPlant.value = true
            }
        }
    }
}
