package com.mimevio.meakanu.data.local.room;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mimevio.meakanu.data.local.entity.PlantEntity;

/** The saved observations. Blocking calls: the repository runs them on Dispatchers.IO. */
@Dao
public interface PlantDao {

    /** Saves a new observation, or replaces the one with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlantEntity plant);

    @Delete
    void delete(PlantEntity plant);

    /** Newest first; the same date (one clock tick) falls back to the later id. */
    @Query("SELECT * FROM plant ORDER BY date DESC, id DESC")
    PagingSource<Integer, PlantEntity> getPlants();
}
