package com.mimevio.meakanu.data.remote.response.news

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One page of a news search: status ("ok" or "error"), the number of matches and this page's
 * articles; an error answer carries message instead.
 */
data class NewsResponse(
	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("totalResults")
	val totalResults: Int? = null,

	@field:SerializedName("articles")
	val articles: List<ArticlesItem>? = null,

	@field:SerializedName("message")
	val message: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(status)
		if (totalResults == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(totalResults)
		}
		// A presence flag, the count, then the items, so null and empty stay apart.
		if (articles == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(articles.size)
			for (item in articles) {
				item.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(message)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<NewsResponse> {
		override fun createFromParcel(parcel: Parcel): NewsResponse {
			// Reads in the order writeToParcel writes.
			return NewsResponse(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else List(parcel.readInt()) {
					ArticlesItem.CREATOR.createFromParcel(parcel)
				},
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<NewsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
