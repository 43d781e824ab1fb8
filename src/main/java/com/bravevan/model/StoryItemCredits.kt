/*
 * Wraps an optional list of StoryItemBy entries and parcels it by hand: a 0/1 presence flag, then
 * the size, then each entry as StoryItemBy writes it.
 */
package com.bravevan.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoryItemCredits(
    val by: List<StoryItemBy>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            val itemList = java.util.ArrayList<StoryItemBy>(size)
            for (i in 0 until size) {
                // StoryItemBy's creator consumes exactly the three strings its writeToParcel
                // wrote.
                itemList.add(i, StoryItemBy.CREATOR.createFromParcel(parcel))
            }
            itemList
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (by == null) {
            // Returning here writes no size, matching the reader, which stops after a 0 flag.
            parcel.writeInt(0)
            return
        }

        parcel.writeInt(1)
        val size = by.size
        parcel.writeInt(size)
        for (item in by) {
            item.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryItemCredits> {
        override fun createFromParcel(parcel: Parcel): StoryItemCredits {
            return StoryItemCredits(parcel)
        }

        override fun newArray(size: Int): Array<StoryItemCredits?> {
            return arrayOfNulls(size)
        }
    }
}
