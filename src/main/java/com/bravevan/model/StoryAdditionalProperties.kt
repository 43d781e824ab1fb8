/*
 * Holds an id, a keyword list and six URL strings, all nullable, for use with
 * kotlinx.serialization and Android Parcels. The hand-written Parcelable code writes the seven
 * fields in declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.bravevan.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoryAdditionalProperties(
    val id: String?,
    val fullSizeResizeUrl: String?,
    val keywords: List<String>?,
    val originalUrl: String?,
    val proxyUrl: String?,
    val resizeUrl: String?,
    val thumbnailResizeUrl: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. Since most fields are strings, swapping two reads
     * would silently misassign URLs. A null keyword list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullSizeResizeUrl)
        parcel.writeStringList(keywords)
        parcel.writeString(originalUrl)
        parcel.writeString(proxyUrl)
        parcel.writeString(resizeUrl)
        parcel.writeString(thumbnailResizeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryAdditionalProperties> {
            override fun createFromParcel(parcel: Parcel): StoryAdditionalProperties {
                return StoryAdditionalProperties(parcel)
            }

            override fun newArray(size: Int): Array<StoryAdditionalProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
