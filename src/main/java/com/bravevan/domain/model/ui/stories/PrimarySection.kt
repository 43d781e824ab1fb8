package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable

/**
 * The story's primary section in its taxonomy; only the name is kept.
 */
data class PrimarySection(
    val name: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PrimarySection> {
        override fun createFromParcel(parcel: Parcel): PrimarySection = PrimarySection(parcel.readString())

        override fun newArray(size: Int): Array<PrimarySection?> = arrayOfNulls(size)
    }
}
