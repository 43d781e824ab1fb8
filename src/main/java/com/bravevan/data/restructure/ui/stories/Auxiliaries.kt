/*
 * Parcelable of three nullable strings. Each is written with writeString and read back by
 * position, so id, uid and name must keep the same order in writeToParcel and createFromParcel;
 * describeContents reports no special contents.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class Auxiliaries(
    val id: String? = null,
    val uid: String? = null,
    val name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Auxiliaries> {
        override fun createFromParcel(parcel: Parcel): Auxiliaries {
            return Auxiliaries(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Auxiliaries?> {
            return arrayOfNulls(size)
        }
    }
}
