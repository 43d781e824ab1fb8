/*
 * Keeps headline variants as mutable nullable strings that default to null. The Parcel constructor
 * and writeToParcel must list all seven in the same order, because every field is a string and a
 * mismatch would swap values without any error.
 */
package com.bravevan.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoryHeadline(
    var basic: String? = null,
    var mobile: String? = null,
    var native: String? = null,
    var print: String? = null,
    var tablet: String? = null,
    var web: String? = null,
    var metaTitle: String? = null
) : Parcelable {
    /**
     * Maps each readString to basic, mobile, native, print, tablet, web and metaTitle in turn.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(basic)
        parcel.writeString(mobile)
        parcel.writeString(native)
        parcel.writeString(print)
        parcel.writeString(tablet)
        parcel.writeString(web)
        parcel.writeString(metaTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryHeadline> {
        override fun createFromParcel(parcel: Parcel): StoryHeadline {
            return StoryHeadline(parcel)
        }

        override fun newArray(size: Int): Array<StoryHeadline?> {
            return arrayOfNulls(size)
        }
    }
}
