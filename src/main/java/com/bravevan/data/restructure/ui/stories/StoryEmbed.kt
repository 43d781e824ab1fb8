package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable
import com.bravevan.data.restructure.remote.response.stories.EmbedType

data class StoryEmbed(
    val html: String?,
    val type: EmbedType?,
    val url: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) EmbedType.valueOf(parcel.readString()!!) else null },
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
