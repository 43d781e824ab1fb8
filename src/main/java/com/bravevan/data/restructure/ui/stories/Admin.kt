/*
 * Parcelable holder for four nullable strings and one nullable string list. The parcel carries no
 * field names, so writeToParcel and createFromParcel must keep the same field order:
 * defaultContent, aliasIds, trackingNode, commercialNode, urlPath.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class Admin(val defaultContent: String? = null, val aliasIds: List<String?>? = null,
            val trackingNode: String? = null, val commercialNode: String? = null,
            val urlPath: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultContent)
        // A null list is written as a length of -1, which createStringArrayList reads back as
        // null; a non-null list comes back as a new ArrayList.
        parcel.writeStringList(aliasIds)
        parcel.writeString(trackingNode)
        parcel.writeString(commercialNode)
        parcel.writeString(urlPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Admin> {
        override fun createFromParcel(parcel: Parcel): Admin {
            return Admin(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Admin?> {
            return arrayOfNulls(size)
        }
    }
}
