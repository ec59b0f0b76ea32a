package com.mimevio.meakanu.data

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.mimevio.meakanu.data.local.entity.PlantEntity
import com.mimevio.meakanu.data.local.room.PlantDao
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem
import com.mimevio.meakanu.data.remote.retrofit.NewsApiService
import com.mimevio.meakanu.data.remote.retrofit.PlantNetApiService
import com.mimevio.meakanu.data.remote.retrofit.TrefleApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's one source of data: the Trefle and Pl@ntNet services, the saved observations (Room)
 * and the agriculture news.
 */
class PlantRepository(
    private val plantDao: PlantDao,
    val api: TrefleApiService,
    val plantNet: PlantNetApiService,
    private val newsApi: NewsApiService,
) {
    /** The same Trefle service as api (the detail screen reads it under this name). */
    val trefle: TrefleApiService = api

    /** The saved observations, newest first, page by page. */
    fun getPlants(): LiveData<PagingData<PlantEntity>> =
        Pager(
            config = PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = { plantDao.getPlants() },
        ).liveData

    suspend fun insert(plant: PlantEntity) {
        withContext(Dispatchers.IO) { plantDao.insert(plant) }
    }

    suspend fun delete(plant: PlantEntity) {
        withContext(Dispatchers.IO) { plantDao.delete(plant) }
    }

    /** Agriculture news, page by page. */
    fun getNews(): LiveData<PagingData<ArticlesItem>> =
        Pager(
            config = PagingConfig(pageSize = NewsPagingSource.PAGE_SIZE, initialLoadSize = NewsPagingSource.PAGE_SIZE),
            pagingSourceFactory = { NewsPagingSource(newsApi) },
        ).liveData

    companion object {
        private const val PAGE_SIZE = 10
    }
}
