/*
 * Describes an embedded story item and flattens it to an Android Parcel as html, a type presence
 * flag plus name, url and thumbnail; the Parcel constructor reads them back in that order and
 * CREATOR delegates to it.
 */
package com.bravevan.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoryEmbed @JvmOverloads constructor(
    var html: String?,
    val type: EmbedType?,
    var url: String?,
    val thumbnail: String? = null
) : Parcelable {
    /**
     * A flag of 0 yields a null type; otherwise the following name is mapped back by valueOf,
     * which throws if no constant matches.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) EmbedType.valueOf(parcel.readString()!!) else null },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(html)
        // The type is stored by name, so renaming a constant makes parcels written earlier
        // unreadable.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(url)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryEmbed> {
        override fun createFromParcel(parcel: Parcel): StoryEmbed {
            return StoryEmbed(parcel)
        }

        override fun newArray(size: Int): Array<StoryEmbed?> {
            return arrayOfNulls(size)
        }
    }
}
