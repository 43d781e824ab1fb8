/*
 * Parcelable of three nullable navigation strings, each written with writeString and read back by
 * position in the same order. All three share one type, so reordering either side would swap their
 * values without raising an error.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class Navigation(
    val navTitle: String? = null,
    val navDisplay: String? = null,
    val isThisLinkOrSection: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(navTitle)
        parcel.writeString(navDisplay)
        parcel.writeString(isThisLinkOrSection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Navigation> {
        override fun createFromParcel(parcel: Parcel): Navigation {
            return Navigation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Navigation?> {
            return arrayOfNulls(size)
        }
    }
}
