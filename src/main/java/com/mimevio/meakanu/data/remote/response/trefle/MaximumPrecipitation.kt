/*
 * Holds an optional millimetre value read from JSON key "mm" and passes it between components as a
 * Parcelable, writing an int presence flag before the double so that null survives the round trip.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MaximumPrecipitation(
    @SerializedName("mm")
    val mm: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no nullable double, so 0 marks absence and 1 comes before the value;
        // createFromParcel must read in this same order.
        if (mm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(mm)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaximumPrecipitation> {
        override fun createFromParcel(parcel: Parcel): MaximumPrecipitation {
            return MaximumPrecipitation(if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MaximumPrecipitation?> {
            return arrayOfNulls(size)
        }
    }
}
