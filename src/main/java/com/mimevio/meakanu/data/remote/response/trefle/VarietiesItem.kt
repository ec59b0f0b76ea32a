package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A variety of the plant (a Trefle species record, abridged).
 */
data class VarietiesItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("common_name")
	val commonName: String? = null,

	@field:SerializedName("scientific_name")
	val scientificName: String? = null,

	@field:SerializedName("slug")
	val slug: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A presence flag, then the value only when present.
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(commonName)
		parcel.writeString(scientificName)
		parcel.writeString(slug)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<VarietiesItem> {
		override fun createFromParcel(parcel: Parcel): VarietiesItem {
			// Reads in the order writeToParcel writes.
			return VarietiesItem(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<VarietiesItem?> {
			return arrayOfNulls(size)
		}
	}
}
