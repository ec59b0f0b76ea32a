/*
 * Carries one synonym of a plant, with its name and author, from Trefle JSON and copies it through
 * a Parcel. The layout is a flag int and the optional id, then name and author, read back by
 * CREATOR in that order.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SynonymsItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("author")
	val author: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A presence flag, then the value only when present.
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(name)
		parcel.writeString(author)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SynonymsItem> {
		/**
		 * A flag of 0 means no id int follows, and only in that case is the second readInt
		 * skipped.
		 */
		override fun createFromParcel(parcel: Parcel): SynonymsItem {
			// Reads in the order writeToParcel writes.
			return SynonymsItem(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<SynonymsItem?> {
			return arrayOfNulls(size)
		}
	}
}
