/*
 * Holds a topic's id, uid, name and score, each with a default so a Topics can be built with no
 * arguments. It writes these to a Parcel as three strings followed by a double.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

class Topics (
	 val id : String? = null,
	val uid : String? = null,
	val name : String? = null,
	val score : Double = 0.0
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(uid)
		parcel.writeString(name)
		parcel.writeDouble(score)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Topics> = object : Parcelable.Creator<Topics> {
			override fun createFromParcel(`in`: Parcel): Topics {
				// Reads the three strings and then the double, matching writeToParcel; reading in
				// another order would leave the parcel position out of step.
				return Topics(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readDouble())
			}

			override fun newArray(size: Int): Array<Topics?> {
				return arrayOfNulls(size)
			}
		}
	}
}
