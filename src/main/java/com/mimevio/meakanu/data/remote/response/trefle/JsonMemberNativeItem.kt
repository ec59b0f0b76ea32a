package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A distribution zone where the species is native (JSON key "native").
 */
data class JsonMemberNativeItem(
	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("slug")
	val slug: String? = null,

	@field:SerializedName("tdwg_code")
	val tdwgCode: String? = null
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
		parcel.writeString(slug)
		parcel.writeString(tdwgCode)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<JsonMemberNativeItem> {
		override fun createFromParcel(parcel: Parcel): JsonMemberNativeItem {
			// Reads in the order writeToParcel writes.
			return JsonMemberNativeItem(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<JsonMemberNativeItem?> {
			return arrayOfNulls(size)
		}
	}
}
