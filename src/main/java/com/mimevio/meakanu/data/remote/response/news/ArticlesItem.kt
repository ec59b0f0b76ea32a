package com.mimevio.meakanu.data.remote.response.news

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One news article; url is the page the agri screen opens. The source object ({"id","name"}) is
 * kept as its name only.
 */
data class ArticlesItem(
	@field:SerializedName("source")
	val source: Source? = null,

	@field:SerializedName("author")
	val author: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("urlToImage")
	val urlToImage: String? = null,

	@field:SerializedName("publishedAt")
	val publishedAt: String? = null,

	@field:SerializedName("content")
	val content: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(source?.name)
		parcel.writeString(author)
		parcel.writeString(title)
		parcel.writeString(description)
		parcel.writeString(url)
		parcel.writeString(urlToImage)
		parcel.writeString(publishedAt)
		parcel.writeString(content)
	}

	override fun describeContents(): Int {
		return 0
	}

	/** The publisher; only its name is used. */
	data class Source(
		@field:SerializedName("name")
		val name: String? = null
	)

	companion object CREATOR : Parcelable.Creator<ArticlesItem> {
		override fun createFromParcel(parcel: Parcel): ArticlesItem {
			// Reads in the order writeToParcel writes; a null source name reads back as no source.
			return ArticlesItem(
				parcel.readString()?.let { Source(it) },
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ArticlesItem?> {
			return arrayOfNulls(size)
		}
	}
}
