/*
 * Maps a plant's growth requirements from Gson-parsed JSON onto a data class and carries it across
 * Android parcels with a hand-written Parcelable. writeToParcel emits the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order. Most nullable fields are
 * written as an int presence flag (0 for null, 1 for present) followed by the value, and nested
 * objects delegate to their own writeToParcel and CREATOR. Because the format carries no field
 * names, any change to the field order, to a flag or to a type must be made identically on both
 * sides.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Growth(

	@field:SerializedName("row_spacing")
	val rowSpacing: RowSpacing? = null,

	@field:SerializedName("maximum_temperature")
	val maximumTemperature: MaximumTemperature? = null,

	@field:SerializedName("soil_humidity")
	val soilHumidity: Int? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("days_to_harvest")
	val daysToHarvest: Int? = null,

	@field:SerializedName("ph_maximum")
	val phMaximum: Double? = null,

	@field:SerializedName("bloom_months")
	val bloomMonths: List<String>? = null,

	@field:SerializedName("atmospheric_humidity")
	val atmosphericHumidity: Int? = null,

	@field:SerializedName("soil_salinity")
	val soilSalinity: Int? = null,

	@field:SerializedName("fruit_months")
	val fruitMonths: List<String>? = null,

	@field:SerializedName("maximum_precipitation")
	val maximumPrecipitation: MaximumPrecipitation? = null,

	@field:SerializedName("light")
	val light: Int? = null,

	@field:SerializedName("ph_minimum")
	val phMinimum: Double? = null,

	@field:SerializedName("growth_months")
	val growthMonths: List<Int>? = null,

	@field:SerializedName("soil_nutriments")
	val soilNutriments: Int? = null,

	@field:SerializedName("minimum_temperature")
	val minimumTemperature: MinimumTemperature? = null,

	@field:SerializedName("minimum_root_depth")
	val minimumRootDepth: MinimumRootDepth? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Growth> = Creator()
	}

	class Creator : Parcelable.Creator<Growth> {
		/**
		 * Reads values strictly in the order writeToParcel wrote them, because one misplaced read
		 * shifts every later value.
		 */
		override fun createFromParcel(parcel: Parcel): Growth {
			// The first readInt consumes the presence flag, so the nested CREATOR or the value
			// read runs only when the flag was 1.
			val rowSpacing = if (parcel.readInt() == 0) null else RowSpacing.CREATOR.createFromParcel(parcel)
            val maximumTemperature = if (parcel.readInt() == 0) null else MaximumTemperature.CREATOR.createFromParcel(parcel)
			val soilHumidity = if (parcel.readInt() == 0) null else parcel.readInt()
			// description carries no flag because readString returns null for a string written as
			// null.
			val description = parcel.readString()
			val daysToHarvest = if (parcel.readInt() == 0) null else parcel.readInt()
			val phMaximum = if (parcel.readInt() == 0) null else parcel.readDouble()
			// The string lists also carry no flag, since writeStringList marks a null list itself
			// and createStringArrayList gives back null for it.
			val bloomMonths = parcel.createStringArrayList()
			val atmosphericHumidity = if (parcel.readInt() == 0) null else parcel.readInt()
			val soilSalinity = if (parcel.readInt() == 0) null else parcel.readInt()
			val fruitMonths = parcel.createStringArrayList()
			val maximumPrecipitation = if (parcel.readInt() == 0) null else MaximumPrecipitation.CREATOR.createFromParcel(parcel)
			val light = if (parcel.readInt() == 0) null else parcel.readInt()
			val phMinimum = if (parcel.readInt() == 0) null else parcel.readDouble()
			// growthMonths is laid out as flag, size, then one int per element, so [4, 5] reads as
			// 1, 2, 4, 5, and null reads as a lone 0.
			val growthMonths = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				ArrayList<Int>(size).apply {
					repeat(size) {
						add(parcel.readInt())
					}
				}
			}
			val soilNutriments = if (parcel.readInt() == 0) null else parcel.readInt()
			val minimumTemperature = if (parcel.readInt() == 0) null else MinimumTemperature.CREATOR.createFromParcel(parcel)
			val minimumRootDepth = if (parcel.readInt() == 0) null else MinimumRootDepth.CREATOR.createFromParcel(parcel)

			// The arguments are positional and must follow the constructor's parameter order,
			// because neighbouring Int? and Double? parameters would accept a swapped value
			// without a compile error.
			return Growth(rowSpacing, maximumTemperature, soilHumidity, description, daysToHarvest,
				phMaximum, bloomMonths, atmosphericHumidity, soilSalinity, fruitMonths,
				maximumPrecipitation, light, phMinimum, growthMonths, soilNutriments,
				minimumTemperature, minimumRootDepth)
		}

		override fun newArray(size: Int): Array<Growth?> {
			// Filled with nulls, as the Parcelable.Creator contract expects.
			return arrayOfNulls(size)
		}
	}

	/**
	 * Any field added here must also be read at the matching point in createFromParcel.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nested objects pass along the caller's flags unchanged.
		if (rowSpacing == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			rowSpacing.writeToParcel(parcel, flags)
		}
		if (maximumTemperature == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			maximumTemperature.writeToParcel(parcel, flags)
		}
		if (soilHumidity == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(soilHumidity)
		}
		parcel.writeString(description)
		if (daysToHarvest == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(daysToHarvest)
		}
		if (phMaximum == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(phMaximum)
		}
		// Written without a presence flag, which matches the plain createStringArrayList read.
		parcel.writeStringList(bloomMonths)
		if (atmosphericHumidity == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(atmosphericHumidity)
		}
		if (soilSalinity == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(soilSalinity)
		}
		parcel.writeStringList(fruitMonths)
		if (maximumPrecipitation == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			maximumPrecipitation.writeToParcel(parcel, flags)
		}
		if (light == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(light)
		}
		if (phMinimum == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(phMinimum)
		}
		if (growthMonths == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The size is written before the elements so the reader knows how many ints to read
			// back.
			parcel.writeInt(growthMonths.size)
			growthMonths.forEach {
				parcel.writeInt(it)
			}
		}
		if (soilNutriments == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(soilNutriments)
		}
		if (minimumTemperature == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			minimumTemperature.writeToParcel(parcel, flags)
		}
		if (minimumRootDepth == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			minimumRootDepth.writeToParcel(parcel, flags)
		}
	}

	/**
	 * Returns 0 because none of the fields holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}
}
