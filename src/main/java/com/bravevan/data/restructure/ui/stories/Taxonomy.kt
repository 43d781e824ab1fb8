/*
 * Bundles five optional lists of story classifications and carries them through an Android Parcel.
 * writeToParcel writes each list in turn as a presence flag, a count and then each element, using
 * that element's own writeToParcel. createFromParcel reads the same sequence back through each
 * element type's CREATOR. Both sides must keep the order tags, topics, auxiliaries, keywords,
 * sections.
 */
package com.bravevan.data.restructure.ui.stories

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Taxonomy (
	 val tags : List<Tags>?,
	 val topics : List<Topics>?,
	val auxiliaries : List<Auxiliaries>?,
	val keywords : List<Keywords>?,
	val sections : List<Sections>?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A 1 followed by the size marks a present list, while a lone 0 marks null, so null and
		// empty stay distinct: null tags write 0, and an empty list writes 1 then 0.
		if (tags != null) {
			parcel.writeInt(1)
			parcel.writeInt(tags.size)
			for (i in tags) {
				i.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		if (topics != null) {
			parcel.writeInt(1)
			parcel.writeInt(topics.size)
			for (i in topics) {
				i.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		if (auxiliaries != null) {
			parcel.writeInt(1)
			parcel.writeInt(auxiliaries.size)
			for (i in auxiliaries) {
				i.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		if (keywords != null) {
			parcel.writeInt(1)
			parcel.writeInt(keywords.size)
			for (i in keywords) {
				i.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		if (sections != null) {
			parcel.writeInt(1)
			parcel.writeInt(sections.size)
			for (i in sections) {
				i.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Taxonomy> = object : Parcelable.Creator<Taxonomy> {
			override fun createFromParcel(parcel: Parcel): Taxonomy {
				return Taxonomy(
						if (parcel.readInt() == 0) null else ArrayList<Tags>().apply {
							// The loop runs as many times as the stored count; a count of 0 gives
							// the empty range 1..0 and an empty list.
							for (i in 1..parcel.readInt()) {
								add(Tags.CREATOR.createFromParcel(parcel))
							}
						},
						if (parcel.readInt() == 0) null else ArrayList<Topics>().apply {
							for (i in 1..parcel.readInt()) {
								add(Topics.CREATOR.createFromParcel(parcel))
							}
						},
						if (parcel.readInt() == 0) null else ArrayList<Auxiliaries>().apply {
							for (i in 1..parcel.readInt()) {
								add(Auxiliaries.CREATOR.createFromParcel(parcel))
							}
						},
						if (parcel.readInt() == 0) null else ArrayList<Keywords>().apply {
							for (i in 1..parcel.readInt()) {
								add(Keywords.CREATOR.createFromParcel(parcel))
							}
						},
						if (parcel.readInt() == 0) null else ArrayList<Sections>().apply {
							for (i in 1..parcel.readInt()) {
								add(Sections.CREATOR.createFromParcel(parcel))
							}
						}
				)
			}
			override fun newArray(size: Int): Array<Taxonomy?> {
				return arrayOfNulls(size)
			}
		}
	}
}
