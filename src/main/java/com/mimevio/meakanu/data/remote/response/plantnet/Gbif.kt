/*
 * Carries the id string of this JSON object and parcels it as one string, which createFromParcel
 * reads back, null included.
 */
package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The species' GBIF identifier.
 */
data class Gbif(
	@field:SerializedName("id")
	val id: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
	}

	/**
	 * 0 because the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Gbif> {
		override fun createFromParcel(parcel: Parcel): Gbif {
			// Reads in the order writeToParcel writes.
			return Gbif(
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Gbif?> {
			return arrayOfNulls(size)
		}
	}
}
