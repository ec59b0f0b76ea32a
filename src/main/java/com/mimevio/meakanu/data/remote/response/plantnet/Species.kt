/*
 * Models the species block of a Gson-parsed JSON result: the plant's names plus nested genus and
 * family objects, made Parcelable. The name list and strings use Parcel's own null-aware calls,
 * but genus and family need an explicit presence int before their nested data.
 */
package com.mimevio.meakanu.data.remote.response.plantnet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Species(

	@field:SerializedName("commonNames")
	val commonNames: List<String>? = null,

	@field:SerializedName("scientificNameAuthorship")
	val scientificNameAuthorship: String? = null,

	@field:SerializedName("scientificName")
	val scientificName: String? = null,

	@field:SerializedName("genus")
	val genus: Genus? = null,

	@field:SerializedName("scientificNameWithoutAuthor")
	val scientificNameWithoutAuthor: String? = null,

	@field:SerializedName("family")
	val family: Family? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeStringList(commonNames)
		parcel.writeString(scientificNameAuthorship)
		parcel.writeString(scientificName)
		if (genus == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			genus.writeToParcel(parcel, flags)
		}
		// scientificNameWithoutAuthor is written after genus, not beside the other names, and
		// createFromParcel reads it in that same slot; moving either line alone shifts every later
		// read.
		parcel.writeString(scientificNameWithoutAuthor)
		if (family == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			family.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Species> {
		override fun createFromParcel(parcel: Parcel): Species {
			return Species(
				parcel.createStringArrayList(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else Genus.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				if (parcel.readInt() != 0) Family.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<Species?> {
			return arrayOfNulls(size)
		}
	}
}
