package com.mimevio.meakanu.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mimevio.meakanu.data.PlantRepository
import com.mimevio.meakanu.data.remote.response.trefle.IdResponseTrefle
import kotlinx.coroutines.launch
import com.mimevio.meakanu.ui.detail.byId as fetchById

/**
 * One plant's details by id. byId (PlantDetailViewModelById.kt) writes the mutable values; the
 * fragment observes them through the read-only names.
 */
class PlantDetailViewModel(
    val repository: PlantRepository,
) : ViewModel() {

    val mutableDetails = MutableLiveData<IdResponseTrefle>()
    val plantDetail: LiveData<IdResponseTrefle> = mutableDetails

    val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableLoading

    val mutableError = MutableLiveData<Boolean>()
    val isError: LiveData<Boolean> = mutableError

    val mutableTrefle = MutableLiveData<IdResponseTrefle>()
    val errorResponse: LiveData<IdResponseTrefle> = mutableTrefle

    fun byId(id: Int) {
        // A new load clears an earlier error, so a recreated view does not show it again.
        mutableError.value = false
        mutableLoading.value = true
        viewModelScope.launch { fetchById(id) }
    }
}
