package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtherItem(
    @SerializedName("copyright")
    val copyright: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("id")
    val id: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so the strings need no flag;
        // only the int id does.
        parcel.writeString(copyright)
        parcel.writeString(imageUrl)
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

    companion object CREATOR : Parcelable.Creator<OtherItem> {
        override fun createFromParcel(parcel: Parcel): OtherItem {
            return OtherItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OtherItem?> {
            return arrayOfNulls(size)
        }
    }
}
