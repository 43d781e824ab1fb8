/*
 * Stores an entity's id, name, type and score and round-trips them through an Android Parcel. No
 * field needs a presence flag, because writeString accepts null and score is a non-null Double
 * defaulting to 0.0.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class NamedEntities(
        val id: String? = null,
        val name: String? = null,
        val type: String? = null,
        val score: Double = 0.0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeString(type)
        writeDouble(score)
    }

    class Creator : Parcelable.Creator<NamedEntities> {
        /**
         * Reads back in exactly the order writeToParcel writes: three strings, then the double.
         */
        override fun createFromParcel(parcel: Parcel): NamedEntities = NamedEntities(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<NamedEntities?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedEntities> = NamedEntities.Creator()
    }
}
