/*
 * Holds one record decoded by Gson from the JSON keys named in each SerializedName annotation, and
 * lets it be passed between Android components as a Parcelable. writeToParcel writes the fields in
 * one fixed order and CREATOR rebuilds them by reading in that same order, so any change to one
 * list must be mirrored in the other. The nullable Int and Links fields get a leading presence
 * flag, while the strings and the string list rely on Parcel's own null encoding.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataItem(

    @field:SerializedName("family_common_name")
    val familyCommonName: String? = null,

    @field:SerializedName("year")
    val year: Int? = null,

    @field:SerializedName("genus_id")
    val genusId: Int? = null,

    @field:SerializedName("author")
    val author: String? = null,

    @field:SerializedName("image_url")
    val imageUrl: String? = null,

    @field:SerializedName("synonyms")
    val synonyms: List<String?>? = null,

    @field:SerializedName("scientific_name")
    val scientificName: String? = null,

    @field:SerializedName("bibliography")
    val bibliography: String? = null,

    @field:SerializedName("genus")
    val genus: String? = null,

    @field:SerializedName("rank")
    val rank: String? = null,

    @field:SerializedName("links")
    val links: Links? = null,

    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("common_name")
    val commonName: String? = null,

    @field:SerializedName("family")
    val family: String? = null,

    @field:SerializedName("slug")
    val slug: String? = null,

    @field:SerializedName("status")
    val status: String? = null
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Each write here pairs with the read at the same position in createFromParcel, because Parcel
     * has no field names, only a sequence of values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(familyCommonName)
        // Parcel has no nullable int, so a 0/1 flag comes before the value: a year of 2001 is
        // written as 1 then 2001, and a null year as 0 alone.
        if (year == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(year)
        }
        if (genusId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(genusId)
        }
        writeString(author)
        writeString(imageUrl)
        writeStringList(synonyms)
        writeString(scientificName)
        writeString(bibliography)
        writeString(genus)
        writeString(rank)
        // Links is written inline after a 1 flag rather than as a separate parcelable object, so
        // the reader must call Links.CREATOR directly.
        if (links == null) {
            writeInt(0)
        } else {
            writeInt(1)
            links.writeToParcel(this, flags)
        }
        // id is non-null, so it is written without a presence flag.
        writeInt(id)
        writeString(commonName)
        writeString(family)
        writeString(slug)
        writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataItem> {
            // Named arguments are evaluated in the order they are written, and that order matches
            // the write order; moving any of these lines would shift every later read.
            override fun createFromParcel(parcel: Parcel) = DataItem(
                familyCommonName = parcel.readString(),
                year = if (parcel.readInt() == 0) null else parcel.readInt(),
                genusId = if (parcel.readInt() == 0) null else parcel.readInt(),
                author = parcel.readString(),
                imageUrl = parcel.readString(),
                synonyms = parcel.createStringArrayList(),
                scientificName = parcel.readString(),
                bibliography = parcel.readString(),
                genus = parcel.readString(),
                rank = parcel.readString(),
                links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                id = parcel.readInt(),
                commonName = parcel.readString(),
                family = parcel.readString(),
                slug = parcel.readString(),
                status = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DataItem>(size)
        }
    }
}
