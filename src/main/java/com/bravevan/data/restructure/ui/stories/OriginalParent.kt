/*
 * Carries two nullable strings across an Android Parcel. writeToParcel and the parcel constructor
 * that CREATOR calls must handle them in the same order, default before ellipsis.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class OriginalParent(val default: String? = null, val ellipsis: String? = null) : Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * No presence flag is written, because writeString and readString carry null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(ellipsis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OriginalParent> {
        override fun createFromParcel(parcel: Parcel): OriginalParent {
            return OriginalParent(parcel)
        }

        override fun newArray(size: Int): Array<OriginalParent?> {
            return arrayOfNulls(size)
        }
    }
}
