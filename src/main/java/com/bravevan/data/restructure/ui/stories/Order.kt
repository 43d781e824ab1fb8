/*
 * Carries two nullable integers across an Android Parcel. Each is written as a presence flag
 * followed by its value when present. CREATOR rebuilds them in the same order through the parcel
 * constructor.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class Order(val default: Int? = 0, val ellipsis: Int? = 0) : Parcelable{

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Writes 0 for a null field, or 1 and then the value, so null and zero stay distinct. The
     * parcel constructor must read them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(default)
        }
        if (ellipsis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ellipsis)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
