/*
 * Parcelable aggregate that nests SiteClass, Admin, Navigation, OriginalParent, Ancestors and
 * Order next to plain strings and a nullable Boolean. writeToParcel flattens everything into one
 * parcel in constructor order and hands each present nested object to its own writeToParcel.
 * createFromParcel replays that exact sequence through each type's CREATOR. The parcel holds no
 * field markers, so a change to a field's position or encoding must be made the same way on both
 * sides, or every later read shifts.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class FluffyOriginal(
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

    // Nullable values are written as a presence flag (1/0) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (remoteSite != null) {
            parcel.writeInt(1)
            remoteSite.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (remoteAdmin != null) {
            parcel.writeInt(1)
            remoteAdmin.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (remoteNavigation != null) {
            parcel.writeInt(1)
            remoteNavigation.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(website)
        if (parentRemote != null) {
            parcel.writeInt(1)
            parentRemote.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (remoteAncestors != null) {
            parcel.writeInt(1)
            remoteAncestors.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A nullable Boolean takes two ints: inactive=false writes 1 then 0, true writes 1 then 1,
        // and null writes only 0.
        if (inactive != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (inactive) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (remoteOrder != null) {
            parcel.writeInt(1)
            remoteOrder.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // nodeType comes last on both sides, so it is read correctly only if every earlier flag
        // and nested object consumed exactly what was written.
        parcel.writeString(nodeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FluffyOriginal?> {
        override fun createFromParcel(parcel: Parcel): FluffyOriginal {
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // the value it guards; a flag of 0 skips the nested read, which keeps the cursor
            // aligned with the writer.
            return FluffyOriginal(
                parcel.readString(),
                if (parcel.readInt() != 0) SiteClass.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Admin.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Navigation.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) OriginalParent.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Ancestors.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) Order.CREATOR.createFromParcel(parcel) else null,
                parcel.readString())
        }

        /**
         * The slots start as null and are filled by the caller when an array of these is
         * unparcelled.
         */
        override fun newArray(size: Int): Array<FluffyOriginal?> {
            return arrayOfNulls(size)
        }
    }
}
