/*
 * Parcelable for a keyword with an optional frequency, a tag and a non-null score; fields are
 * written and read back in constructor order.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class Keywords(
    val keyword: String? = null,
    val frequency: Int? = 0,
    val tag: String? = null,
    val score: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        // Presence flag, then the value when present
        if (frequency != null) {
            parcel.writeInt(1)
            // For example, frequency 5 writes 1 then 5, and null writes only 0, so 0 and null stay
            // distinct even though the default is 0.
            parcel.writeInt(frequency)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(tag)
        // score cannot be null, so it is written directly with no flag.
        parcel.writeDouble(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Keywords> {
        override fun createFromParcel(parcel: Parcel): Keywords {
            // The second readInt runs only when the flag is non-zero, which matches what
            // writeToParcel emitted.
            return Keywords(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Keywords?> {
            return arrayOfNulls(size)
        }
    }
}
