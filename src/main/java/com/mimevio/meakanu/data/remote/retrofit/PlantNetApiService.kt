/*
 * Declares the image identification call for Retrofit.
 */
package com.mimevio.meakanu.data.remote.retrofit

import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/** The Pl@ntNet identification API (https://my-api.plantnet.org/). */
interface PlantNetApiService {
    /**
     * Sends a multipart POST to v2/identify/{project} with the key in the query. Each parts entry
     * becomes a form part named by its key, and the image part follows.
     */
    @Multipart
    @POST("v2/identify/{project}")
    suspend fun identify(
        @Path("project") project: String,
        @Query("api-key") apiKey: String,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part,
    ): ImageResponsePlantnet
}
