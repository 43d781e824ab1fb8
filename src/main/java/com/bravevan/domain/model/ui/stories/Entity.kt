/*
 * Carries an optional id, custom id, label, type and score and copies them to and from an Android
 * Parcel. writeToParcel and the nested Creator must handle the same fields in the same order, or
 * every later value is misread.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class Entity(
        val id: String?,
        val customId: String?,
        val label: String?,
        val type: String?,
        val score: Double?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(customId)
        writeString(label)
        writeString(type)
        // A nullable Double cannot be written bare, so a 0/1 presence int comes first and the
        // reader checks it before reading the double.
        if (score == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(score)
        }
    }

    class Creator : Parcelable.Creator<Entity> {
        override fun createFromParcel(parcel: Parcel): Entity = Entity(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
        )

        override fun newArray(size: Int): Array<Entity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entity> = Entity.Creator()
    }
}
