/*
 * Holds three optional strings that Gson fills from the JSON keys s, m and o, and makes them
 * Parcelable so Android can pass them between components. The secondary constructor and
 * writeToParcel must handle the fields in the same order, and the CREATOR companion rebuilds
 * instances through that constructor.
 */
package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
data class Url(
    @SerializedName("s")
    val s: String? = null,
    @SerializedName("m")
    val m: String? = null,
    @SerializedName("o")
    val o: String? = null
) : Parcelable {
    /**
     * Reads s, m and o in the order writeToParcel writes them; if the order changes on only one
     * side, values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(s)
        parcel.writeString(m)
        parcel.writeString(o)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Url> {
        override fun createFromParcel(parcel: Parcel): Url {
            return Url(parcel)
        }

        override fun newArray(size: Int): Array<Url?> {
            return arrayOfNulls(size)
        }
    }
}
