/*
 * Carries optional Celsius and Fahrenheit minimums from "deg_c" and "deg_f", each written to a
 * Parcel as a presence int plus a double, degC first and degF second.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MinimumTemperature(
    @SerializedName("deg_c")
    val degC: Double? = null,
    @SerializedName("deg_f")
    val degF: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With degC = null and degF = 28.4 the parcel holds 0, 1, 28.4; reordering these blocks
        // needs the same change in createFromParcel.
        if (degC == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(degC)
        }
        if (degF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(degF)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinimumTemperature> {
        override fun createFromParcel(parcel: Parcel): MinimumTemperature {
            // Arguments are read left to right, so the first flag pair becomes degC and the second
            // becomes degF.
            return MinimumTemperature(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MinimumTemperature?> {
            return arrayOfNulls(size)
        }
    }
}
