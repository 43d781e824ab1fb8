/*
 * Holds a tag's description, slug and text, and copies them to and from an Android Parcel in that
 * fixed order. Unlike the other models here, its properties are mutable vars with no defaults, so
 * every constructor argument must be passed.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class Tags(
    var description: String?,
    var slug: String?,
    var text: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(slug)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<Tags> {
        override fun createFromParcel(parcel: Parcel): Tags {
            return Tags(
                description = parcel.readString(),
                slug = parcel.readString(),
                text = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Tags?> {
            return arrayOfNulls(size)
        }
    }
}
