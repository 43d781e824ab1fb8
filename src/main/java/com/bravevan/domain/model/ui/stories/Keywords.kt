/*
 * Keeps one keyword with an optional frequency, a tag and a non-null score, and copies them to and
 * from an Android Parcel in a fixed field order.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class Keywords(
        val keyword: String? = null,
        val frequency: Int? = 0,
        val tag: String? = null,
        val score: Double = 0.0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(keyword)
        // Frequency defaults to 0 but may still be null, so it carries a 0/1 presence flag; score
        // is non-nullable and is written bare.
        if (frequency == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(frequency)
        }
        writeString(tag)
        writeDouble(score)
    }

    class Creator : Parcelable.Creator<Keywords> {
        override fun createFromParcel(parcel: Parcel): Keywords = Keywords(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<Keywords?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Keywords> = Keywords.Creator()
    }
}
