/*
 * Wraps one optional nested parcelable for parcelling. writeToParcel puts a 0 or 1 presence flag
 * before the nested object's own data. The parcel constructor reads that flag to decide whether to
 * hand the rest of the parcel to FluffyOriginal.CREATOR.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class PrimarySectionAdditionalProperties(val originalRemote: FluffyOriginal? = null) : Parcelable{

    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else FluffyOriginal.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(originalRemote == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            // The nested object writes inline into the same parcel, so a reader must consume all
            // its fields before any that follow.
            originalRemote.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrimarySectionAdditionalProperties> {
        override fun createFromParcel(parcel: Parcel): PrimarySectionAdditionalProperties {
            return PrimarySectionAdditionalProperties(parcel)
        }

        override fun newArray(size: Int): Array<PrimarySectionAdditionalProperties?> {
            return arrayOfNulls(size)
        }
    }


}
