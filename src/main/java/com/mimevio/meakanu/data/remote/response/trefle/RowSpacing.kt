/*
 * Holds an optional row spacing in centimetres from JSON key "cm", made Parcelable with a 0/1
 * presence int ahead of the double.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RowSpacing(
    @SerializedName("cm")
    val cm: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null cm writes only the int 0; cm = 30.0 writes 1 then 30.0, two entries that
        // createFromParcel reads back in that order.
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

    companion object CREATOR : Parcelable.Creator<RowSpacing> {
        override fun createFromParcel(parcel: Parcel): RowSpacing {
            return RowSpacing(if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<RowSpacing?> {
            return arrayOfNulls(size)
        }
    }
}
