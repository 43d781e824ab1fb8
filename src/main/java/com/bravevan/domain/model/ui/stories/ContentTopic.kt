package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable

/**
 * A content topic of the story's taxonomy, with the score the classifier gave it.
 */
data class ContentTopic(
    val id: String?,
    val label: String?,
    val score: Double?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel. Flag 0 means a null score and no double follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(label)
        if (score == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(score)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentTopic> {
        override fun createFromParcel(parcel: Parcel): ContentTopic = ContentTopic(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
        )

        override fun newArray(size: Int): Array<ContentTopic?> = arrayOfNulls(size)
    }
}
