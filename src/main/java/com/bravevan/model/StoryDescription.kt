/*
 * Holds a story's plain description text and converts it to and from an Android Parcel as a single
 * string; the default empty text keeps basic non-null, and CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package com.bravevan.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoryDescription(
    var basic: String = ""
) : Parcelable {
    /**
     * basic is never null, so a string is always written and the !! on read holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(basic)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field Android looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<StoryDescription> {
        override fun createFromParcel(parcel: Parcel): StoryDescription {
            return StoryDescription(parcel)
        }

        override fun newArray(size: Int): Array<StoryDescription?> {
            return arrayOfNulls(size)
        }
    }
}
