/*
 * Holds the agriculture news paging stream for the Agri screen.
 */
package com.mimevio.meakanu.ui.agri

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.mimevio.meakanu.data.PlantRepository
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem

/** The agriculture news pages, kept across configuration changes. */
class AgriViewModel(repository: PlantRepository) : ViewModel() {
    /**
     * getNews runs once per view model, and cachedIn keeps loaded pages, so a recreated view gets
     * them without a reload.
     */
    val news: LiveData<PagingData<ArticlesItem>> = repository.getNews().cachedIn(viewModelScope)
}
