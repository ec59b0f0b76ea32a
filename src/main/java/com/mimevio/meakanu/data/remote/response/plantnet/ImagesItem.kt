/*
 * Maps one picture entry of the identification JSON, four strings plus a nested Url. The strings
 * go into the parcel first, in field order, then the Url behind a presence flag, and
 * createFromParcel mirrors that layout step by step.
 */
package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A reference picture of the species.
 */
data class ImagesItem(
	@field:SerializedName("organ")
	val organ: String? = null,

	@field:SerializedName("author")
	val author: String? = null,

	@field:SerializedName("license")
	val license: String? = null,

	@field:SerializedName("citation")
	val citation: String? = null,

	@field:SerializedName("url")
	val url: Url? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(organ)
		parcel.writeString(author)
		parcel.writeString(license)
		parcel.writeString(citation)
		// A 0 or 1 flag comes before the Url because writing nothing for null would leave the
		// reader unable to tell whether a Url follows; the reader checks the flag before asking
		// Url.CREATOR for one.
		if (url == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			url.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ImagesItem> {
		override fun createFromParcel(parcel: Parcel): ImagesItem {
			// Reads in the order writeToParcel writes.
			return ImagesItem(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else Url.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<ImagesItem?> {
			return arrayOfNulls(size)
		}
	}
}
