/*
 * Holds the introduced and native lists of item objects decoded from JSON and parcels them by
 * hand, one element at a time. For each list, writeToParcel writes a presence flag, then the size,
 * then a per-element flag followed by that element's own fields. CREATOR reads the same sequence
 * back into ArrayLists. Both lists, and any element in them, may be null and still survive the
 * round trip.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Distributions(

    @field:SerializedName("introduced")
    val introduced: List<IntroducedItem?>? = null,

    @field:SerializedName("native")
    val jsonMemberNative: List<JsonMemberNativeItem?>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (introduced == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(introduced.size)
            // Example: the list [a, null] is written as 1, 2, 1, a's fields, 0, and the reader
            // rebuilds a two-slot list with null in the second slot.
            introduced.forEach {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
        if (jsonMemberNative == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(jsonMemberNative.size)
            jsonMemberNative.forEach {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Distributions> {
            // The introduced list must be read before the native list, because named arguments are
            // evaluated in source order and this matches the write order.
            override fun createFromParcel(parcel: Parcel) = Distributions(
                introduced = if (parcel.readInt() == 0) null else arrayListOf<IntroducedItem?>().apply {
                    // The count read here sets how many element flags follow; an empty list writes
                    // a size of 0 and comes back as an empty list, not null.
                    repeat(parcel.readInt()) {
                        add(
                            if (parcel.readInt() == 0) null else IntroducedItem.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                jsonMemberNative = if (parcel.readInt() == 0) null else arrayListOf<JsonMemberNativeItem?>().apply {
                    repeat(parcel.readInt()) {
                        add(
                            if (parcel.readInt() == 0) null else JsonMemberNativeItem.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Distributions>(size)
        }
    }
}
