/*
 * Describes a plant's growth habit, toxicity and two height measurements that Gson parses, and
 * writes them to and reads them from a Parcel in one fixed field order.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Specifications(
    @SerializedName("growth_habit")
    val growthHabit: String? = null,

    @SerializedName("toxicity")
    val toxicity: Boolean? = null,

    @SerializedName("average_height")
    val averageHeight: AverageHeight? = null,

    @SerializedName("maximum_height")
    val maximumHeight: MaximumHeight? = null
) : Parcelable {
    /**
     * The argument order here mirrors writeToParcel; each nullable field after the first string is
     * preceded by a presence int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else AverageHeight.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MaximumHeight.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(growthHabit)
            // Toxicity takes one or two ints: null writes 0, true writes 1 then 1, and false
            // writes 1 then 0.
            if (toxicity == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (toxicity) 1 else 0)
            }
            if (averageHeight == null) writeInt(0) else {
                writeInt(1)
                averageHeight.writeToParcel(this, flags)
            }
            // The height objects are written inline, so their own read and write code must agree
            // for the rest of this parcel to line up.
            if (maximumHeight == null) writeInt(0) else {
                writeInt(1)
                maximumHeight.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Specifications> {
        override fun createFromParcel(parcel: Parcel): Specifications {
            return Specifications(parcel)
        }

        override fun newArray(size: Int): Array<Specifications?> {
            return arrayOfNulls(size)
        }
    }
}
