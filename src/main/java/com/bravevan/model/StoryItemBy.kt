package com.bravevan.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoryItemBy(
    val name: String?,
    val id: String?,
    val byLine: String
) : Parcelable {
    /**
     * The author's name as the story details print it: the byline when the author has one,
     * otherwise the plain name (empty when both are missing).
     */
    val fullName: String
        get() = byLine.ifBlank { name.orEmpty() }

    /**
     * byLine is non-null, so it is always written and the !! on read holds. name and id may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(byLine)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryItemBy> {
        override fun createFromParcel(parcel: Parcel): StoryItemBy {
            return StoryItemBy(parcel)
        }

        override fun newArray(size: Int): Array<StoryItemBy?> {
            return arrayOfNulls(size)
        }
    }
}
