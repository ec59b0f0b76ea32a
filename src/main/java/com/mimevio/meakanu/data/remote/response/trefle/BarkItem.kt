package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
data class BarkItem(
    @SerializedName("copyright")
    val copyright: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("id")
    val id: Int? = null
) : Parcelable {
    // The id is preceded by an int flag marking whether it is present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(copyright)
        parcel.writeString(imageUrl)
        // With id = 7 the parcel gets 1 and then 7; with null it gets only 0, which the
        // constructor reads as null without consuming another int.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarkItem> {
        override fun createFromParcel(parcel: Parcel): BarkItem {
            return BarkItem(parcel)
        }

        override fun newArray(size: Int): Array<BarkItem?> {
            return arrayOfNulls(size)
        }
    }
}
