package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The identification answer: the query as understood and the candidate species, best first. An
 * error body ({"statusCode":…,"error":…,"message":…}) is read into the same type, leaving only
 * message set.
 */
data class ImageResponsePlantnet(
	@field:SerializedName("query")
	val query: Query? = null,

	@field:SerializedName("results")
	val results: List<ResultsItem>? = null,

	@field:SerializedName("message")
	val message: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (query == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			query.writeToParcel(parcel, flags)
		}
		// A presence flag, the count, then the items, so null and empty stay apart.
		if (results == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(results.size)
			for (item in results) {
				item.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(message)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ImageResponsePlantnet> {
		override fun createFromParcel(parcel: Parcel): ImageResponsePlantnet {
			// Reads in the order writeToParcel writes.
			return ImageResponsePlantnet(
				if (parcel.readInt() == 0) null else Query.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else List(parcel.readInt()) {
					ResultsItem.CREATOR.createFromParcel(parcel)
				},
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ImageResponsePlantnet?> {
			return arrayOfNulls(size)
		}
	}
}
