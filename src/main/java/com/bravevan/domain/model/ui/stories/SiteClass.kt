/*
 * Holds five optional page metadata strings for a story and copies them to and from an Android
 * Parcel. writeToParcel and createFromParcel must list the fields in the same order, because
 * reading is purely positional. A null field goes through writeString and readString and comes
 * back as null.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class SiteClass(
    val siteDescription: String? = null,
    val siteKeywords: String? = null,
    val siteTitle: String? = null,
    val headline: String? = null,
    val siteSection: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here is the contract with createFromParcel below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(siteDescription)
        parcel.writeString(siteKeywords)
        parcel.writeString(siteTitle)
        parcel.writeString(headline)
        parcel.writeString(siteSection)
    }

    companion object CREATOR : Parcelable.Creator<SiteClass> {
        override fun createFromParcel(parcel: Parcel): SiteClass {
            return SiteClass(
                siteDescription = parcel.readString(),
                siteKeywords = parcel.readString(),
                siteTitle = parcel.readString(),
                headline = parcel.readString(),
                siteSection = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SiteClass?> {
            return arrayOfNulls(size)
        }
    }
}
