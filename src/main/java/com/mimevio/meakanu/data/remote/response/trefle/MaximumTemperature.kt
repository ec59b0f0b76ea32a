/*
 * Carries optional Celsius and Fahrenheit readings from JSON keys "deg_c" and "deg_f", made
 * Parcelable by writing each field as a presence int followed by its double when present.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MaximumTemperature(
    @SerializedName("deg_c")
    val degC: Double? = null,
    @SerializedName("deg_f")
    val degF: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written degC first, then degF; for degC = 21.5 and degF = null the parcel
        // holds 1, 21.5, 0.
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

    companion object CREATOR : Parcelable.Creator<MaximumTemperature> {
        override fun createFromParcel(parcel: Parcel): MaximumTemperature {
            // Kotlin evaluates arguments left to right, so the first flag-and-double pair fills
            // degC and the second fills degF, matching writeToParcel.
            return MaximumTemperature(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MaximumTemperature?> {
            return arrayOfNulls(size)
        }
    }
}
