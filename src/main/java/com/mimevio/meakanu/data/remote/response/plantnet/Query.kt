/*
 * Models a query block read by Gson from the JSON keys images, organs, project and
 * includeRelatedImages, and makes it Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, since a Parcel carries no field names.
 */
package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Query(

	@field:SerializedName("images")
	val images: List<String>? = null,

	@field:SerializedName("organs")
	val organs: List<String>? = null,

	@field:SerializedName("project")
	val project: String? = null,

	@field:SerializedName("includeRelatedImages")
	val includeRelatedImages: Boolean? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeStringList(images)
		parcel.writeStringList(organs)
		parcel.writeString(project)
		// A nullable Boolean takes one or two ints: null writes only 0, true writes 1 then 1, and
		// false writes 1 then 0.
		parcel.writeInt(if (includeRelatedImages == null) 0 else 1)
		if (includeRelatedImages != null) {
			parcel.writeInt(if (includeRelatedImages) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Query> {
		override fun createFromParcel(parcel: Parcel): Query {
			return Query(
				parcel.createStringArrayList(),
				parcel.createStringArrayList(),
				parcel.readString(),
				// presence flag, then the value itself
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<Query?> {
			return arrayOfNulls(size)
		}
	}
}
