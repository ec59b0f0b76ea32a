/*
 * Holds an optional centimetre depth from JSON key "cm", parcelled as a presence int and then the
 * double if present.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MinimumRootDepth(
    @SerializedName("cm")
    val cm: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    companion object CREATOR : Parcelable.Creator<MinimumRootDepth> {
        override fun createFromParcel(parcel: Parcel): MinimumRootDepth {
            // A flag of 0 yields null without reading a double, which mirrors writeToParcel
            // writing nothing after the 0.
            return MinimumRootDepth(if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MinimumRootDepth?> {
            return arrayOfNulls(size)
        }
    }
}
