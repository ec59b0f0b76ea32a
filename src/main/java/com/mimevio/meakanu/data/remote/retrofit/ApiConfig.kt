package com.mimevio.meakanu.data.remote.retrofit

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. Each base URL is the real endpoint unless a system property names
 * another (meakanu.trefle.url, meakanu.plantnet.url, meakanu.news.url), e.g. the stand-in server.
 */
object ApiConfig {

    /** One HTTP client (connection pool and threads) shared by the three services. */
    private val client = OkHttpClient()

    fun getTrefleApiService(): TrefleApiService =
        retrofit(System.getProperty("meakanu.trefle.url", "https://trefle.io/"))
            .create(TrefleApiService::class.java)

    fun getPlantNetApiService(): PlantNetApiService =
        retrofit(System.getProperty("meakanu.plantnet.url", "https://my-api.plantnet.org/"))
            .create(PlantNetApiService::class.java)

    fun getNewsApiService(): NewsApiService =
        retrofit(System.getProperty("meakanu.news.url", "https://newsapi.org/"))
            .create(NewsApiService::class.java)

    private fun retrofit(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
