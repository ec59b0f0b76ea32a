/*
 * Holds the introduced and native string lists from JSON and parcels them as two string lists,
 * written and read back in that order.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Distribution(

	@field:SerializedName("introduced")
	val introduced: List<String?>? = null,

	@field:SerializedName("native")
	val native: List<String?>? = null
) : Parcelable {

	/**
	 * writeStringList records a null list in its own way, and createStringArrayList turns it back
	 * into null, so no extra flag is needed.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeStringList(introduced)
		parcel.writeStringList(native)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
        val CREATOR: Parcelable.Creator<Distribution> = object : Parcelable.Creator<Distribution> {
			override fun createFromParcel(parcel: Parcel): Distribution {
				return Distribution(
					parcel.createStringArrayList(),
					parcel.createStringArrayList()
				)
			}

			override fun newArray(size: Int): Array<Distribution?> {
				return arrayOfNulls(size)
			}
		}
	}

}
