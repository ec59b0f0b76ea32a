/*
 * A Room row of the plant table that is also Parcelable, so an observation can travel between
 * screens in a Bundle. Room builds rows through the empty constructor and fills the public fields,
 * and @Ignore hides the other constructors from it. The parcel constructor reads the six fields
 * back in the order writeToParcel writes them.
 */
package com.mimevio.meakanu.data.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One saved observation: the photo, the organ it shows and the names the user confirmed. Read as
 * fields from Java; equal when every field is equal (the history list's content check).
 */
@Entity(tableName = "plant")
public class PlantEntity implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String imagePath;

    public String organ;

    public String commonName;

    public String scientificName;

    /** Creation time in ms; the history lists newest first. */
    public long date;

    public PlantEntity() {
    }

    /**
     * id stays 0, which autoGenerate treats as unset, so insert assigns a new id; date is stamped
     * from the wall clock.
     */
    @Ignore
    public PlantEntity(String imagePath, String organ, String commonName, String scientificName) {
        this.imagePath = imagePath;
        this.organ = organ;
        this.commonName = commonName;
        this.scientificName = scientificName;
        this.date = System.currentTimeMillis();
    }

    @Ignore
    protected PlantEntity(Parcel in) {
        // Order must match writeToParcel: an int, four strings, then a long; a mismatch shifts
        // every later field.
        id = in.readInt();
        imagePath = in.readString();
        organ = in.readString();
        commonName = in.readString();
        scientificName = in.readString();
        date = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imagePath);
        dest.writeString(organ);
        dest.writeString(commonName);
        dest.writeString(scientificName);
        dest.writeLong(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlantEntity> CREATOR = new Creator<PlantEntity>() {
        @Override
        public PlantEntity createFromParcel(Parcel in) {
            return new PlantEntity(in);
        }

        @Override
        public PlantEntity[] newArray(int size) {
            return new PlantEntity[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlantEntity)) {
            return false;
        }
        PlantEntity that = (PlantEntity) other;
        // Because id and date are compared, the same names saved twice stay two distinct entries,
        // and an unsaved copy with id 0 differs from its stored row once that row has an id.
        return id == that.id && date == that.date && Objects.equals(imagePath, that.imagePath)
                && Objects.equals(organ, that.organ) && Objects.equals(commonName, that.commonName)
                && Objects.equals(scientificName, that.scientificName);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal entities hash alike.
        return Objects.hash(id, imagePath, organ, commonName, scientificName, date);
    }
}
