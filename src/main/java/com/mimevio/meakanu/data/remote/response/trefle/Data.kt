/*
 * Defines a plant record that Gson fills from JSON keys named in each field's SerializedName
 * annotation, and lets that record travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same fixed sequence, because a Parcel
 * carries no field names. Nullable numbers, the Boolean, the lists and links are each preceded by
 * an int presence flag. Strings rely on the Parcel's own null handling. The non-null nested genus,
 * family and mainSpecies objects are written by their own writeToParcel and read back by their own
 * CREATOR.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * imageUrl, genus, family and mainSpecies have non-null types and no defaults, so the parcel code
 * writes and reads them without any presence flag.
 */
data class Data(

	@field:SerializedName("main_species_id")
    val mainSpeciesId: Int? = null,

	@field:SerializedName("family_common_name")
    val familyCommonName: String? = null,

	@field:SerializedName("year")
    val year: Int? = null,

	@field:SerializedName("genus_id")
    val genusId: Int? = null,

	@field:SerializedName("image_url")
    val imageUrl: String,

	@field:SerializedName("author")
    val author: String? = null,

	@field:SerializedName("scientific_name")
    val scientificName: String? = null,

	@field:SerializedName("vegetable")
    val vegetable: Boolean? = null,

	@field:SerializedName("bibliography")
    val bibliography: String? = null,

	@field:SerializedName("varieties")
    val varieties: List<VarietiesItem?>? = null,

	@field:SerializedName("genus")
    val genus: Genus,

	@field:SerializedName("species")
    val species: List<SpeciesItem?>? = null,

	@field:SerializedName("observations")
    val observations: String? = null,

	@field:SerializedName("links")
    val links: Links? = null,

	@field:SerializedName("id")
    val id: Int? = null,

	@field:SerializedName("common_name")
    val commonName: String? = null,

	@field:SerializedName("family")
    val family: Family,

	@field:SerializedName("subspecies")
    val subspecies: List<SubspeciesItem?>? = null,

	@field:SerializedName("main_species")
    val mainSpecies: MainSpecies,

	@field:SerializedName("slug")
    val slug: String? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A nullable Int becomes a flag and then the value: mainSpeciesId = 42 writes 1, 42, while
		// null writes only 0.
		if (mainSpeciesId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(mainSpeciesId)
		}
		// writeString accepts null and readString returns it, so strings need no separate flag.
		parcel.writeString(familyCommonName)
		if (year == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(year)
		}
		if (genusId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(genusId)
		}
		parcel.writeString(imageUrl)
		parcel.writeString(author)
		parcel.writeString(scientificName)
		if (vegetable == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The Boolean is stored as an int after its flag, giving three encodings: null writes
			// 0, false writes 1, 0, and true writes 1, 1.
			parcel.writeInt(if (vegetable == true) 1 else 0)
		}
		parcel.writeString(bibliography)
		// A list is written as a presence flag, its size, then a flag and the element's own data
		// for each entry, so [a, null] writes 1, 2, 1, <a>, 0.
		if (varieties == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(varieties.size)
			for (i in varieties) {
				if (i == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					i.writeToParcel(parcel, flags)
				}
			}
		}
		// genus is written with no flag, and the reader calls Genus.CREATOR directly at the
		// matching point.
		genus.writeToParcel(parcel, flags)
		if (species == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(species.size)
			for (i in species) {
				if (i == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					i.writeToParcel(parcel, flags)
				}
			}
		}
		parcel.writeString(observations)
		if (links == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			links.writeToParcel(parcel, flags)
		}
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(commonName)
		family.writeToParcel(parcel, flags)
		if (subspecies == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(subspecies.size)
			for (i in subspecies) {
				if (i == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					i.writeToParcel(parcel, flags)
				}
			}
		}
		mainSpecies.writeToParcel(parcel, flags)
		parcel.writeString(slug)
	}

	/**
	 * Returns 0 because none of the written content is a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				// Each read consumes values in exactly the order writeToParcel wrote them. If the
				// two methods disagree, every later field reads the wrong values.
				val mainSpeciesId = if (parcel.readInt() == 0) null else parcel.readInt()
				val familyCommonName = parcel.readString()
				val year = if (parcel.readInt() == 0) null else parcel.readInt()
				val genusId = if (parcel.readInt() == 0) null else parcel.readInt()
				// The !! relies on writeToParcel always writing a non-null imageUrl; a null string
				// here throws NullPointerException.
				val imageUrl = parcel.readString()!!
				val author = parcel.readString()
				val scientificName = parcel.readString()
				// After the flag, any nonzero int becomes true.
				val vegetable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
				val bibliography = parcel.readString()
				// repeat runs once for each element of the size just read, and reads each
				// element's flag before deciding whether to build a VarietiesItem.
				val varieties = if (parcel.readInt() == 0) null else mutableListOf<VarietiesItem?>().apply {
					repeat(parcel.readInt()) {
						add(if (parcel.readInt() == 0) null else VarietiesItem.CREATOR.createFromParcel(parcel))
					}
				}
				val genus = Genus.CREATOR.createFromParcel(parcel)
				val species = if (parcel.readInt() == 0) null else mutableListOf<SpeciesItem?>().apply {
					repeat(parcel.readInt()) {
						add(if (parcel.readInt() == 0) null else SpeciesItem.CREATOR.createFromParcel(parcel))
					}
				}
				val observations = parcel.readString()
				val links = if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel)
				val id = if (parcel.readInt() == 0) null else parcel.readInt()
				val commonName = parcel.readString()
				val family = Family.CREATOR.createFromParcel(parcel)
				val subspecies = if (parcel.readInt() == 0) null else mutableListOf<SubspeciesItem?>().apply {
					repeat(parcel.readInt()) {
						add(if (parcel.readInt() == 0) null else SubspeciesItem.CREATOR.createFromParcel(parcel))
					}
				}
				val mainSpecies = MainSpecies.CREATOR.createFromParcel(parcel)
				val slug = parcel.readString()
				// The arguments are positional and follow the constructor's declaration order.
				return Data(mainSpeciesId, familyCommonName, year, genusId, imageUrl,
					author, scientificName, vegetable, bibliography, varieties, genus,
					species, observations, links, id, commonName, family, subspecies, mainSpecies,
					slug
                )
			}

			// Supplies arrays whose slots all start as null.
			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}
	}
}
