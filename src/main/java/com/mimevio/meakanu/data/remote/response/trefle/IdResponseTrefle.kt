/*
 * Wraps the body of a Trefle plant-by-id call and copies it through a Parcel by writing the
 * plant's own parcel format ahead of message.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A plant by id. An error body ({"error":true,"message":…}) is read into the same type, leaving
 * data unset.
 */
data class IdResponseTrefle(
    @field:SerializedName("data")
    val data: Data,

    @field:SerializedName("message")
    val message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdResponseTrefle> {
        override fun createFromParcel(parcel: Parcel): IdResponseTrefle {
            // message is read only after Data.CREATOR has consumed what data.writeToParcel wrote,
            // which matches the write order.
            return IdResponseTrefle(Data.CREATOR.createFromParcel(parcel), parcel.readString())
        }

        override fun newArray(size: Int): Array<IdResponseTrefle?> {
            return arrayOfNulls(size)
        }
    }
}
