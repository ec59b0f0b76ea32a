/*
 * Creates view models on request by matching the requested class against a fixed set, each built
 * over the same PlantRepository. Callers get a factory through getInstance, which asks a
 * CompatHelper for it and first creates and stores one in CompatHelper.instance when none is set.
 */
package com.mimevio.meakanu.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.plant.util.CompatHelper
import app.scan.ui.ScanViewModel
import app.ui.RepositoryViewModel
import app.ui.listeners.HistoryViewModel
import app.ui.listeners.HomeViewModel
import com.mimevio.meakanu.data.PlantRepository
import com.mimevio.meakanu.ui.agri.AgriViewModel
import com.mimevio.meakanu.ui.detail.PlantDetailViewModel
import com.mimevio.meakanu.ui.plant.PlantViewModel
import com.mimevio.meakanu.ui.plant.PlantWithoutBottomNavViewModel

/** The view-model factory: creates every view model of the app from the one repository. */
class ViewModelFactory(private val repository: PlantRepository) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Matching is by class equality, so a subclass of a listed model falls through to the else
        // branch and throws.
        PlantViewModel::class.java -> PlantViewModel(repository)
        PlantWithoutBottomNavViewModel::class.java -> PlantWithoutBottomNavViewModel(repository)
        PlantDetailViewModel::class.java -> PlantDetailViewModel(repository)
        ScanViewModel::class.java -> ScanViewModel(repository)
        HomeViewModel::class.java -> HomeViewModel(repository)
        RepositoryViewModel::class.java -> RepositoryViewModel(repository)
        HistoryViewModel::class.java -> HistoryViewModel(repository)
        AgriViewModel::class.java -> AgriViewModel(repository)
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    } as T

    /**
     * getInstance neither reads nor writes instance; the factory comes from CompatHelper.
     */
    companion object {
        /** The one factory once built; null until the first getInstance. */
        @Volatile
        @JvmField
        var instance: ViewModelFactory? = null

        /** The one factory, built under CompatHelper's lock on first use. */
        @JvmStatic
        fun getInstance(activity: FragmentActivity): ViewModelFactory =
            (CompatHelper.instance ?: CompatHelper().also { CompatHelper.instance = it })
                .getViewModelFactory(activity)
    }
}
