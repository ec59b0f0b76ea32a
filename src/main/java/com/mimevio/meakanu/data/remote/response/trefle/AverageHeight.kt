/*
 * Wraps one optional height in centimetres, filled by Gson from the key cm, and makes it
 * Parcelable so it can travel in Android bundles or intents.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
data class AverageHeight(
    @SerializedName("cm")
    val cm: Double? = null
) : Parcelable {
    // A leading int flag marks whether the value is present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A parcel has no null Double, so null is written as a lone 0 flag and read back as null;
        // for example, cm = 12.5 writes 1 and then 12.5.
        if (cm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(cm)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AverageHeight> {
        override fun createFromParcel(parcel: Parcel): AverageHeight {
            return AverageHeight(parcel)
        }

        override fun newArray(size: Int): Array<AverageHeight?> {
            return arrayOfNulls(size)
        }
    }
}
