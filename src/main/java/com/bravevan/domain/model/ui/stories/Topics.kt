/*
 * Holds one scored topic and writes it to a Parcel as three nullable strings followed by a double,
 * which CREATOR reads back in the same order.
 */
package com.bravevan.domain.model.ui.stories

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Topics(
    val id: String? = null,
    val uid: String? = null,
    val name: String? = null,
    val score: Double = 0.0
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so absent ids and names survive the
        // round trip; score has no null case.
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeDouble(score)
    }

    companion object CREATOR : Parcelable.Creator<Topics> {
        override fun createFromParcel(parcel: Parcel): Topics {
            return Topics(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Topics?> {
            return arrayOfNulls(size)
        }
    }
}
