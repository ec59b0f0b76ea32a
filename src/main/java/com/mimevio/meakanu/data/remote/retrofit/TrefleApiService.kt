/*
 * Declares the two Trefle calls that Retrofit implements, a paged name search and a single plant
 * fetch. Both suspend, and both authenticate with the token query parameter.
 */
package com.mimevio.meakanu.data.remote.retrofit

import com.mimevio.meakanu.data.remote.response.trefle.IdResponseTrefle
import com.mimevio.meakanu.data.remote.response.trefle.SearchResponseTrefle
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The Trefle plant API (https://trefle.io/). */
interface TrefleApiService {
    @GET("api/v1/plants/search")
    suspend fun search(
        @Query("q") q: String,
        @Query("page") page: Int,
        @Query("token") token: String,
    ): SearchResponseTrefle

    /**
     * id fills the {id} path segment, so 123 requests api/v1/plants/123.
     */
    @GET("api/v1/plants/{id}")
    suspend fun fetchById(
        @Path("id") id: Int,
        @Query("token") token: String,
    ): IdResponseTrefle
}
