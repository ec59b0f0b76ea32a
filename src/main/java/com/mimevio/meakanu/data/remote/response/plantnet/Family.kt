/*
 * Holds a candidate's family as the identification JSON gives it: the bare name, its authorship
 * and the full scientific name, each possibly null. It goes into a parcel as three strings in that
 * order, and createFromParcel reads them back in the same order.
 */
package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Family(
	@field:SerializedName("scientificNameWithoutAuthor")
	val scientificNameWithoutAuthor: String? = null,

	@field:SerializedName("scientificNameAuthorship")
	val scientificNameAuthorship: String? = null,

	@field:SerializedName("scientificName")
	val scientificName: String? = null
) : Parcelable {

	/**
	 * writeString accepts null, so a missing name comes back as null.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(scientificNameWithoutAuthor)
		parcel.writeString(scientificNameAuthorship)
		parcel.writeString(scientificName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Family> {
		override fun createFromParcel(parcel: Parcel): Family {
			// Reads in the order writeToParcel writes.
			return Family(
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Family?> {
			return arrayOfNulls(size)
		}
	}
}
