/*
 * Declares the news search call that Retrofit turns into a GET with query parameters and that
 * suspends until the body converts to NewsResponse.
 */
package com.mimevio.meakanu.data.remote.retrofit

import com.mimevio.meakanu.data.remote.response.news.NewsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The news search API (https://newsapi.org/). */
interface NewsApiService {
    @GET("v2/everything")
    suspend fun everything(
        @Query("q") q: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("apiKey") apiKey: String,
    ): NewsResponse
}
