/*
 * Holds five nullable strings of site text and moves them across an Android Parcel. writeToParcel
 * and the parcel constructor used by CREATOR handle them by position. Both must keep the order
 * description, keywords, title, headline, section.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class SiteClass(
    val siteDescription: String? = null,
    val siteKeywords: String? = null,
    val siteTitle: String? = null,
    val headline: String? = null,
    val siteSection: String? = null
) : Parcelable {
    /**
     * Values bind by position alone, so swapping two reads would silently put one string into
     * another field with no error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(siteDescription)
        parcel.writeString(siteKeywords)
        parcel.writeString(siteTitle)
        parcel.writeString(headline)
        parcel.writeString(siteSection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SiteClass> {
        override fun createFromParcel(parcel: Parcel): SiteClass {
            return SiteClass(parcel)
        }

        override fun newArray(size: Int): Array<SiteClass?> {
            return arrayOfNulls(size)
        }
    }
}
