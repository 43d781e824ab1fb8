/*
 * Holds an optional node record with nested site, admin, navigation, parent, ancestors and order
 * objects, and serializes it to an Android Parcel. writeToParcel emits the fields in declaration
 * order, putting a 0/1 presence int before each nullable nested object and before the Boolean. The
 * Creator reads the same sequence back, so reordering either side misaligns every field that
 * follows.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcel
import android.os.Parcelable
import com.bravevan.data.restructure.ui.stories.Navigation
import com.bravevan.data.restructure.ui.stories.Order
import com.bravevan.data.restructure.ui.stories.OriginalParent
import kotlinx.parcelize.parcelableCreator

data class FluffyOriginal(
        val id: String? = null,
        val remoteSite: SiteClass? = null,
        val remoteAdmin: Admin? = null,
        val remoteNavigation: Navigation? = null,
        val name: String? = null,
        val website: String? = null,
        val parentRemote: OriginalParent? = null,
        val remoteAncestors: Ancestors? = null,
        val inactive: Boolean? = null,
        val remoteOrder: Order? = null,
        val nodeType: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        // Nested objects are written inline through their own writeToParcel rather than
        // writeParcelable, so no class name is stored and the reader must call the matching
        // creator directly.
        if (remoteSite == null) {
            writeInt(0)
        } else {
            writeInt(1)
            remoteSite.writeToParcel(this, flags)
        }
        if (remoteAdmin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            remoteAdmin.writeToParcel(this, flags)
        }
        if (remoteNavigation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            remoteNavigation.writeToParcel(this, flags)
        }
        writeString(name)
        writeString(website)
        if (parentRemote == null) {
            writeInt(0)
        } else {
            writeInt(1)
            parentRemote.writeToParcel(this, flags)
        }
        if (remoteAncestors == null) {
            writeInt(0)
        } else {
            writeInt(1)
            remoteAncestors.writeToParcel(this, flags)
        }
        // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false; for
        // example, inactive = false writes 1 then 0.
        if (inactive == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (inactive) 1 else 0)
        }
        if (remoteOrder == null) {
            writeInt(0)
        } else {
            writeInt(1)
            remoteOrder.writeToParcel(this, flags)
        }
        writeString(nodeType)
    }

    class Creator : Parcelable.Creator<FluffyOriginal> {
        /**
         * Each nullable nested value reads its presence int first and calls a creator only when it
         * is non-zero. Admin and Ancestors are resolved through parcelableCreator at runtime, and
         * the rest through their CREATOR fields.
         */
        override fun createFromParcel(parcel: Parcel): FluffyOriginal = FluffyOriginal(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else SiteClass.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else parcelableCreator<Admin>().createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else Navigation.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else OriginalParent.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else parcelableCreator<Ancestors>().createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else Order.CREATOR.createFromParcel(parcel) },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FluffyOriginal?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FluffyOriginal> = FluffyOriginal.Creator()
    }
}
