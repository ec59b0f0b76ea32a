package com.mimevio.meakanu.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem
import com.mimevio.meakanu.data.remote.retrofit.NewsApiService
import retrofit2.HttpException
import java.io.IOException

/**
 * Pages through the news search for agriculture, keyed by page number (1 first). A failed request
 * becomes an error load state, which the news list shows with its retry.
 */
class NewsPagingSource(private val newsApi: NewsApiService) : PagingSource<Int, ArticlesItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticlesItem> {
        val page = params.key ?: 1
        return try {
            val response = newsApi.everything(QUERY, page, PAGE_SIZE, API_KEY)
            val articles = response.articles.orEmpty()
            LoadResult.Page(
                data = articles,
                prevKey = if (page == 1) null else page - 1,
                // The last page is the one that reaches totalResults (or comes back empty).
                nextKey = if (articles.isEmpty() || page * PAGE_SIZE >= (response.totalResults ?: 0)) null else page + 1,
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ArticlesItem>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }

    companion object {
        const val PAGE_SIZE = 5
        private const val QUERY = "agriculture"
        private const val API_KEY = "YOUR_NEWS_API_KEY"
    }
}
