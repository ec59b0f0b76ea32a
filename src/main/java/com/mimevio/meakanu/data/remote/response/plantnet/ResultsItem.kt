/*
 * Models one scored match from a Gson-parsed JSON response, with its images, species and gbif
 * parts, and flattens it into a Parcel for passing between Android components. writeToParcel hands
 * each nested object to its own writeToParcel, and createFromParcel rebuilds them in the same
 * order through each type's CREATOR. A change on one side must be mirrored on the other.
 */
package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResultsItem(

	@field:SerializedName("score")
	val score: Double? = null,

	@field:SerializedName("images")
	val images: List<ImagesItem>?,

	@field:SerializedName("species")
	val species: Species? = null,

	@field:SerializedName("gbif")
	val gbif: Gbif? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// each nullable field is preceded by a presence flag
		if (score == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(score)
		}
		if (images == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count goes before the items so the reader knows how many ImagesItem records
			// follow; an empty list writes 1 then 0, which reads back as an empty list rather than
			// null.
			parcel.writeInt(images.size)
			for (item in images) {
				item.writeToParcel(parcel, flags)
			}
		}
		if (species == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			species.writeToParcel(parcel, flags)
		}
		if (gbif == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			gbif.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ResultsItem> {
		override fun createFromParcel(parcel: Parcel): ResultsItem {
			val score = if (parcel.readInt() == 0) null else parcel.readDouble()
			val images = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = ArrayList<ImagesItem>(size)
				repeat(size) {
					list.add(ImagesItem.CREATOR.createFromParcel(parcel))
				}
				list
			}
			val species = if (parcel.readInt() == 0) null else Species.CREATOR.createFromParcel(parcel)
			val gbif = if (parcel.readInt() != 0) Gbif.CREATOR.createFromParcel(parcel) else null
			return ResultsItem(score, images, species, gbif)
		}

		override fun newArray(size: Int): Array<ResultsItem?> {
			return arrayOfNulls(size)
		}
	}
}
