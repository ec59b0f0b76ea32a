/*
 * Holds one species record that Gson fills from the JSON keys named in the annotations, and moves
 * it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * the same order, because the parcel stores values in sequence with no field names. Strings are
 * written directly. Nullable numbers, booleans, nested objects and the synonym list first write an
 * int flag: 0 for null, or 1 followed by the value. Nested records write and read themselves
 * through their own writeToParcel and CREATOR, while distribution and growth go into the stream
 * with no flag.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * distribution and growth have no default value, so any direct Kotlin construction must pass both,
 * while every other property may be left out as null.
 */
data class MainSpecies(
    @field:SerializedName("family_common_name") val familyCommonName: String? = null,
    @field:SerializedName("year") val year: Int? = null,
    @field:SerializedName("genus_id") val genusId: Int? = null,
    @field:SerializedName("vegetable") val vegetable: Boolean? = null,
    @field:SerializedName("distribution") val distribution: Distribution,
    @field:SerializedName("specifications") val specifications: Specifications? = null,
    @field:SerializedName("bibliography") val bibliography: String? = null,
    @field:SerializedName("observations") val observations: String? = null,
    @field:SerializedName("rank") val rank: String? = null,
    @field:SerializedName("common_names") val commonNames: CommonNames? = null,
    @field:SerializedName("links") val links: Links? = null,
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("common_name") val commonName: String? = null,
    @field:SerializedName("slug") val slug: String? = null,
    @field:SerializedName("author") val author: String? = null,
    @field:SerializedName("image_url") val imageUrl: String? = null,
    @field:SerializedName("synonyms") val synonyms: List<SynonymsItem?>? = null,
    @field:SerializedName("scientific_name") val scientificName: String? = null,
    @field:SerializedName("distributions") val distributions: Distributions? = null,
    @field:SerializedName("genus") val genus: String? = null,
    @field:SerializedName("edible") val edible: Boolean? = null,
    @field:SerializedName("growth") val growth: Growth,
    @field:SerializedName("family") val family: String? = null,
    @field:SerializedName("status") val status: String? = null
) : Parcelable {
    // Returns 0, so the parcel declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The sequence of writes below is the parcel layout; adding, removing or moving a field here
    // needs the same change in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(familyCommonName)
        // A null year writes only 0; a year of 1753 writes 1 and then 1753, and the reader takes
        // the second int only after seeing 1.
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        if (genusId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(genusId)
        }
        // The Boolean is stored as two ints: null gives 0, true gives 1 then 1, and false gives 1
        // then 0.
        if (vegetable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (vegetable) 1 else 0)
        }
        // Written without a presence flag, so the reader calls Distribution.CREATOR
        // unconditionally at this position.
        distribution.writeToParcel(dest, flags)
        if (specifications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            specifications.writeToParcel(dest, flags)
        }
        dest.writeString(bibliography)
        dest.writeString(observations)
        dest.writeString(rank)
        if (commonNames == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commonNames.writeToParcel(dest, flags)
        }
        if (links == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            links.writeToParcel(dest, flags)
        }
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(commonName)
        dest.writeString(slug)
        dest.writeString(author)
        dest.writeString(imageUrl)
        // The list writes a flag, then its size, then a flag and a body for each item; for
        // example, a two-item list whose second item is null writes 1, 2, 1, the first item, then
        // 0.
        if (synonyms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(synonyms.size)
            for (item in synonyms) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(scientificName)
        if (distributions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            distributions.writeToParcel(dest, flags)
        }
        dest.writeString(genus)
        if (edible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (edible) 1 else 0)
        }
        // Like distribution, growth has no flag and is always read back at this point.
        growth.writeToParcel(dest, flags)
        dest.writeString(family)
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainSpecies> = object : Parcelable.Creator<MainSpecies> {
            override fun createFromParcel(parcel: Parcel): MainSpecies {
                // Kotlin evaluates named arguments in the order they appear in the call, so this
                // argument order is the read order and must match writeToParcel.
                return MainSpecies(
                    familyCommonName = parcel.readString(),
                    year = if (parcel.readInt() == 0) null else parcel.readInt(),
                    genusId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    vegetable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    distribution = Distribution.CREATOR.createFromParcel(parcel),
                    specifications = if (parcel.readInt() == 0) null else Specifications.CREATOR.createFromParcel(
                        parcel
                    ),
                    bibliography = parcel.readString(),
                    observations = parcel.readString(),
                    rank = parcel.readString(),
                    commonNames = if (parcel.readInt() == 0) null else CommonNames.CREATOR.createFromParcel(
                        parcel
                    ),
                    links = if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    commonName = parcel.readString(),
                    slug = parcel.readString(),
                    author = parcel.readString(),
                    imageUrl = parcel.readString(),
                    synonyms = if (parcel.readInt() == 0) null
                    else mutableListOf<SynonymsItem?>().apply {
                        // Repeats as many times as the size written earlier, and reads one
                        // presence flag for each element before its body.
                        repeat(parcel.readInt()) {
                            add(
                                if (parcel.readInt() == 0) null else SynonymsItem.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    scientificName = parcel.readString(),
                    distributions = if (parcel.readInt() == 0) null else Distributions.CREATOR.createFromParcel(
                        parcel
                    ),
                    genus = parcel.readString(),
                    edible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    growth = Growth.CREATOR.createFromParcel(parcel),
                    family = parcel.readString(),
                    status = parcel.readString(),
                )
            }

            // Supplies a typed array of nulls for the framework when it unparcels arrays of this
            // class.
            override fun newArray(size: Int): Array<MainSpecies?> {
                return arrayOfNulls(size)
            }
        }
    }
}
