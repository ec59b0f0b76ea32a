/*
 * Holds one species record that Gson parses, with every field optional, and makes it Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them. Kotlin
 * evaluates constructor arguments left to right, so adding, removing or reordering a field means
 * changing both places together.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpeciesItem(
    @SerializedName("family_common_name")
    val familyCommonName: String? = null,

    @SerializedName("year")
    val year: Int? = null,

    @SerializedName("genus_id")
    val genusId: Int? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("synonyms")
    val synonyms: List<String>? = null,

    @SerializedName("scientific_name")
    val scientificName: String? = null,

    @SerializedName("bibliography")
    val bibliography: String? = null,

    @SerializedName("genus")
    val genus: String? = null,

    @SerializedName("rank")
    val rank: String? = null,

    @SerializedName("links")
    val links: Links? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("common_name")
    val commonName: String? = null,

    @SerializedName("family")
    val family: String? = null,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("status")
    val status: String? = null
) : Parcelable {
    /**
     * Each nullable Int and the nested Links read a presence int first; a 0 means the value was
     * null and nothing else follows for that field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(familyCommonName)
        // For example, year 1753 is written as 1 then 1753, while a null year writes just 0; the
        // reader checks that flag before it reads the value.
        if (year == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        if (genusId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(genusId)
        }
        parcel.writeString(author)
        parcel.writeString(imageUrl)
        // Android's writeStringList records a null list in its own way, and createStringArrayList
        // on the read side returns null for it, so null synonyms survive the round trip.
        parcel.writeStringList(synonyms)
        parcel.writeString(scientificName)
        parcel.writeString(bibliography)
        parcel.writeString(genus)
        parcel.writeString(rank)
        // Links writes its own fields inline after the presence flag, so its layout must match
        // what Links.CREATOR reads at the same point.
        if (links == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // The last four strings are read back in this same order; swapping any two would silently
        // mix up their values.
        parcel.writeString(commonName)
        parcel.writeString(family)
        parcel.writeString(slug)
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<SpeciesItem> {
        override fun createFromParcel(parcel: Parcel): SpeciesItem {
            return SpeciesItem(parcel)
        }

        override fun newArray(size: Int): Array<SpeciesItem?> {
            return arrayOfNulls(size)
        }
    }
}
