/*
 * Carries one nullable string across an Android Parcel. CREATOR rebuilds it through the parcel
 * constructor, which reads back the single string that writeToParcel wrote.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class PrimarySectionParent(val parentDefault: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    /**
     * No presence flag is needed, because writeString carries null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentDefault)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrimarySectionParent> {
        override fun createFromParcel(parcel: Parcel): PrimarySectionParent {
            return PrimarySectionParent(parcel)
        }

        override fun newArray(size: Int): Array<PrimarySectionParent?> {
            return arrayOfNulls(size)
        }
    }
}
