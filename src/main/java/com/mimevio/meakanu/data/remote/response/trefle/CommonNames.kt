/*
 * Holds lists of name strings, one nullable list per JSON key, parsed from a response by Gson and
 * passed between Android components as a Parcelable. Gson fills each property from the key given
 * in its SerializedName annotation. writeToParcel flattens all 31 lists into a Parcel in
 * declaration order, and CREATOR.createFromParcel rebuilds the object by reading them back in that
 * same order. The two sides match only by position, so the order of fields, writes and reads has
 * to stay in step.
 */
package com.mimevio.meakanu.data.remote.response.trefle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON or from the constructor call
 * leaves that list null rather than empty. Properties are read-only after construction.
 */
data class CommonNames(
    @SerializedName("swe")
    val swe: List<String>? = null,

    @SerializedName("nob")
    val nob: List<String>? = null,

    @SerializedName("nn")
    val nn: List<String>? = null,

    @SerializedName("de")
    val de: List<String>? = null,

    @SerializedName("no")
    val no: List<String>? = null,

    @SerializedName("isl")
    val isl: List<String>? = null,

    @SerializedName("fi")
    val fi: List<String>? = null,

    @SerializedName("pt")
    val pt: List<String>? = null,

    @SerializedName("fin")
    val fin: List<String>? = null,

    @SerializedName("fr")
    val fr: List<String>? = null,

    @SerializedName("dan")
    val dan: List<String>? = null,

    @SerializedName("nor")
    val nor: List<String>? = null,

    @SerializedName("por")
    val por: List<String>? = null,

    @SerializedName("fra")
    val fra: List<String>? = null,

    @SerializedName("deu")
    val deu: List<String>? = null,

    @SerializedName("sk")
    val sk: List<String>? = null,

    @SerializedName("ca")
    val ca: List<String>? = null,

    @SerializedName("eng")
    val eng: List<String>? = null,

    @SerializedName("sv")
    val sv: List<String>? = null,

    @SerializedName("nld")
    val nld: List<String>? = null,

    @SerializedName("en")
    val en: List<String>? = null,

    @SerializedName("it")
    val it: List<String>? = null,

    @SerializedName("nno")
    val nno: List<String>? = null,

    @SerializedName("es")
    val es: List<String>? = null,

    @SerializedName("cs")
    val cs: List<String>? = null,

    @SerializedName("nb")
    val nb: List<String>? = null,

    @SerializedName("cym")
    val cym: List<String>? = null,

    @SerializedName("cy")
    val cy: List<String>? = null,

    @SerializedName("da")
    val da: List<String>? = null,

    @SerializedName("he")
    val he: List<String>? = null,

    @SerializedName("nl")
    val nl: List<String>? = null,
) : Parcelable {

    // Each list is written as one entry in declaration order, so the Nth write here pairs with the
    // Nth createStringArrayList in createFromParcel. Adding, removing or reordering a property
    // means changing both methods the same way, or later lists will land in the wrong fields.
    // flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written so that createStringArrayList returns null for it again, which
        // means null and empty lists keep their difference across the Parcel.
        parcel.writeStringList(swe)
        parcel.writeStringList(nob)
        parcel.writeStringList(nn)
        parcel.writeStringList(de)
        parcel.writeStringList(no)
        parcel.writeStringList(isl)
        parcel.writeStringList(fi)
        parcel.writeStringList(pt)
        parcel.writeStringList(fin)
        parcel.writeStringList(fr)
        parcel.writeStringList(dan)
        parcel.writeStringList(nor)
        parcel.writeStringList(por)
        parcel.writeStringList(fra)
        parcel.writeStringList(deu)
        parcel.writeStringList(sk)
        parcel.writeStringList(ca)
        parcel.writeStringList(eng)
        parcel.writeStringList(sv)
        parcel.writeStringList(nld)
        parcel.writeStringList(en)
        parcel.writeStringList(it)
        parcel.writeStringList(nno)
        parcel.writeStringList(es)
        parcel.writeStringList(cs)
        parcel.writeStringList(nb)
        parcel.writeStringList(cym)
        parcel.writeStringList(cy)
        parcel.writeStringList(da)
        parcel.writeStringList(he)
        parcel.writeStringList(nl)
    }

    // Zero reports that the parcelled contents include no file descriptors, which holds because
    // only string lists are written.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR puts a static field called CREATOR on the JVM class, which is
    // the field Android looks up to rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<CommonNames> {
        override fun createFromParcel(parcel: Parcel): CommonNames {
            // The 31 reads are passed positionally into the primary constructor, so the first read
            // becomes swe and the last becomes nl, matching the writes at the top and bottom of
            // writeToParcel.
            return CommonNames(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when it unparcels an array of these objects.
         */
        override fun newArray(size: Int): Array<CommonNames?> {
            return arrayOfNulls(size)
        }
    }
}
