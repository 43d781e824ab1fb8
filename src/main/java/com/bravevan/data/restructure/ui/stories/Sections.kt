/*
 * Describes a section record made of nullable strings plus two optional nested objects, and moves
 * it across an Android Parcel. writeToParcel emits the eight strings, then a 0/1 flag and body for
 * each nested object, then websiteSectionID. The parcel constructor reads the same sequence, so a
 * field added or reordered must change both places alike.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class Sections(
    val id: String? = null,
    val website: String? = null,
    val type: String? = null,
    val version: String? = null,
    val name: String? = null,
    val sectionDescription: String? = null,
    val path: String? = null,
    val parentID: String? = null,
    val parentRemote: PrimarySectionParent? = null,
    val additionalPropertiesRemote: PrimarySectionAdditionalProperties? = null,
    val websiteSectionID: String? = null
) : Parcelable {
    /**
     * Argument order matches the constructor parameters and the write order. Kotlin evaluates
     * arguments left to right, so each flag is read just before the object it guards.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else PrimarySectionParent.CREATOR.createFromParcel(
            parcel
        ),
        if(parcel.readInt() == 0) null else PrimarySectionAdditionalProperties.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(website)
        parcel.writeString(type)
        parcel.writeString(version)
        parcel.writeString(name)
        parcel.writeString(sectionDescription)
        parcel.writeString(path)
        parcel.writeString(parentID)
        // The flag lets the reader return null without touching any nested data. When the flag is
        // 1, the parent's string follows inline.
        if(parentRemote == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parentRemote.writeToParcel(parcel, 0)
        }

        if(additionalPropertiesRemote == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            additionalPropertiesRemote.writeToParcel(parcel, 0)
        }
        // This is written last, after both nested blocks, so it is read only once those blocks are
        // fully consumed.
        parcel.writeString(websiteSectionID)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sections> {
        override fun createFromParcel(parcel: Parcel): Sections {
            return Sections(parcel)
        }

        override fun newArray(size: Int): Array<Sections?> {
            return arrayOfNulls(size)
        }
    }

}
