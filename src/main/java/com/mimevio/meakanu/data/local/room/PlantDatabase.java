package com.mimevio.meakanu.data.local.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mimevio.meakanu.data.local.entity.PlantEntity;

/** The app's one Room database of saved observations, built once. */
@Database(entities = {PlantEntity.class}, version = 1, exportSchema = false)
public abstract class PlantDatabase extends RoomDatabase {

    public static final String NAME = "plant.db";

    /** The single instance; public so that tests can clear it. */
    public static volatile PlantDatabase INSTANCE;

    public abstract PlantDao plantDao();

    public static PlantDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (PlantDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PlantDatabase.class, NAME)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
