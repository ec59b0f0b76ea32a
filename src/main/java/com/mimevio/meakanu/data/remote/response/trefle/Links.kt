/*
 * Carries a record's link strings from Trefle JSON and copies them through a Parcel as three
 * strings, in the order self, plant, genus.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Links to a Trefle record's related API paths.
 */
data class Links(
	@field:SerializedName("self")
	val self: String? = null,

	@field:SerializedName("plant")
	val plant: String? = null,

	@field:SerializedName("genus")
	val genus: String? = null
) : Parcelable {

	/**
	 * No presence flags are needed: writeString accepts null and readString returns it, so a
	 * missing link survives the round trip.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(self)
		parcel.writeString(plant)
		parcel.writeString(genus)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Links> {
		override fun createFromParcel(parcel: Parcel): Links {
			// Reads in the order writeToParcel writes.
			return Links(
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Links?> {
			return arrayOfNulls(size)
		}
	}
}
