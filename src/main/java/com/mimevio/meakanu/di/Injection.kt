/*
 * Builds the app's plant repository: it opens the database through PlantDatabase.getDatabase and
 * passes its plant DAO and three ApiConfig services to PlantRepository.
 */
package com.mimevio.meakanu.di

import android.content.Context
import com.mimevio.meakanu.data.PlantRepository
import com.mimevio.meakanu.data.local.room.PlantDatabase
import com.mimevio.meakanu.data.remote.retrofit.ApiConfig

object Injection {
    /** Builds the repository over the app's database and the three web services. */
    fun providePlantRepository(context: Context): PlantRepository {
        val database = PlantDatabase.getDatabase(context)
        // A new repository is built on every call, with the arguments in constructor order.
        return PlantRepository(
            database.plantDao(),
            ApiConfig.getTrefleApiService(),
            ApiConfig.getPlantNetApiService(),
            ApiConfig.getNewsApiService(),
        )
    }
}
