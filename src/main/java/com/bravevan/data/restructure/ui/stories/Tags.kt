/*
 * Holds a tag's description, slug and text as nullable strings and writes them to, and reads them
 * from, an Android Parcel in that fixed order.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

data class Tags (

	var description : String?,
	var slug : String?,
	var text : String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.description)
		parcel.writeString(this.slug)
		parcel.writeString(this.text)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Tags> = object : Parcelable.Creator<Tags> {
			override fun createFromParcel(`in`: Parcel): Tags {
				// The reads follow the order writeToParcel used, since the parcel stores no field
				// names.
				return Tags(`in`.readString(), `in`.readString(), `in`.readString())
			}

			override fun newArray(size: Int): Array<Tags?> {
				return arrayOfNulls(size)
			}
		}
	}
}
