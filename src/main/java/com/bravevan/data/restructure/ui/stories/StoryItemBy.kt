package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class StoryItemBy(
    val name: String?,
    val id: String?,
    val byLine: String
) : Parcelable {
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
