/*
 * Holds one page of search results that Gson parses from JSON: a list of items, a meta block, and
 * an optional error flag and message. It also turns into an Android Parcel and back. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them, because a parcel
 * stores no field names.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SearchResponseTrefle(
    @SerializedName("data")
    val data: List<DataItem>,

    @SerializedName("meta")
    val meta: Meta,

    @SerializedName("error")
    val error: Boolean? = null,

    @SerializedName("message")
    val message: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<DataItem>().apply {
            // The list is stored as its size followed by each item, so the reader loops exactly
            // that many times.
            repeat(parcel.readInt()) {
                add(DataItem.CREATOR.createFromParcel(parcel))
            }
        },
        Meta.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(data.size)
            data.forEach {
                it.writeToParcel(this, flags)
            }
            meta.writeToParcel(this, flags)
            // A nullable Boolean takes a presence int, then 1 or 0: null writes only 0, true
            // writes 1 then 1, and false writes 1 then 0.
            if (error == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (error) 1 else 0)
            }
            writeString(message)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchResponseTrefle> {
        override fun createFromParcel(parcel: Parcel): SearchResponseTrefle {
            return SearchResponseTrefle(parcel)
        }

        override fun newArray(size: Int): Array<SearchResponseTrefle?> {
            return arrayOfNulls(size)
        }
    }
}
