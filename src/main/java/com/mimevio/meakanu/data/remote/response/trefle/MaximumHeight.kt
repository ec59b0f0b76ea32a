/*
 * Holds an optional height in centimetres, read by Gson from the JSON key cm, and parcels it as a
 * presence int followed by the double when one is present.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MaximumHeight(
    @field:SerializedName("cm") val cm: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null height writes only 0, while 150.0 writes 1 and then 150.0; the reader takes the
        // double only after a nonzero flag.
        if (cm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(cm)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaximumHeight> = object : Parcelable.Creator<MaximumHeight> {
            override fun createFromParcel(parcel: Parcel): MaximumHeight {
                return MaximumHeight(
                    cm = if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<MaximumHeight?> {
                return arrayOfNulls(size)
            }
        }
    }
}
