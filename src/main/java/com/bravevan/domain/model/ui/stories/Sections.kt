/*
 * Carries one story section's metadata, made of nullable strings plus two optional nested objects,
 * and flattens it into an Android Parcel and back. writeToParcel writes the fields in a fixed
 * sequence, and CREATOR.createFromParcel reads them in that same sequence, because a Parcel stores
 * no field names. Each nested object is preceded by an int marker that tells the reader whether
 * that object's data follows. Any field that is added, removed or reordered must be changed in
 * both methods together, or every later read is misaligned.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable
import com.bravevan.data.restructure.ui.stories.PrimarySectionAdditionalProperties
import com.bravevan.data.restructure.ui.stories.PrimarySectionParent

data class Sections(
    val id: String? = null,
    val website: String? = null,
    val type: String? = null,
    val version: String? = null,
    val name: String? = null,
    val sectionDescription: String? = null,
    val path: String? = null,
    val parentID: String? = null,
    val parentRemote: PrimarySectionParent? = null,
    val additionalPropertiesRemote: PrimarySectionAdditionalProperties? = null,
    val websiteSectionID: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(website)
        parcel.writeString(type)
        parcel.writeString(version)
        parcel.writeString(name)
        parcel.writeString(sectionDescription)
        parcel.writeString(path)
        parcel.writeString(parentID)
        // Writes 1 followed by the parent's own data, or only 0 when it is null; createFromParcel
        // relies on this marker to stay aligned with the stream.
        parcel.run {
            if (parentRemote != null) {
                writeInt(1)
                parentRemote.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }
        parcel.run {
            if (additionalPropertiesRemote != null) {
                writeInt(1)
                additionalPropertiesRemote.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }
        // This field comes after both nested blocks, so the reader takes it last, once the nested
        // data has been consumed.
        parcel.writeString(websiteSectionID)
    }

    companion object CREATOR : Parcelable.Creator<Sections> {
        override fun createFromParcel(parcel: Parcel): Sections {
            return Sections(
                id = parcel.readString(),
                website = parcel.readString(),
                type = parcel.readString(),
                version = parcel.readString(),
                name = parcel.readString(),
                sectionDescription = parcel.readString(),
                path = parcel.readString(),
                parentID = parcel.readString(),
                parentRemote = parcel.run {
                    // Any non-zero marker counts as present. A null parent leaves only a 0 and
                    // nothing else, so the next readInt is the additional-properties marker.
                    when (readInt()) {
                        0 -> null
                        else -> PrimarySectionParent.createFromParcel(this)
                    }
                },
                additionalPropertiesRemote = parcel.run {
                    when (readInt()) {
                        0 -> null
                        else -> PrimarySectionAdditionalProperties.createFromParcel(this)
                    }
                },
                websiteSectionID = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Sections?> {
            return arrayOfNulls(size)
        }
    }
}
