/*
 * Carries the story classification lists and a primary section, and flattens them into an Android
 * Parcel and back by hand. writeToParcel emits the ten fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, passing each result positionally to
 * the constructor. Each element is written by its own writeToParcel and read by its type's
 * creator, so the element types must agree on their own layouts. Any change to a field's position,
 * type or encoding must be made in both methods at once.
 */
package com.bravevan.domain.model.ui.stories

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.bravevan.data.restructure.ui.stories.Auxiliaries
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class Taxonomy(
    val tags: List<Tags>?,
    val topics: List<Topics>?,
    val auxiliaries: List<Auxiliaries>?,
    val keywords: List<Keywords>?,
    val sections: List<Sections>?,
    val namedEntities: List<NamedEntities>?,
    val primarySection: PrimarySection?,
    val categories: List<Category>?,
    val contentTopics: List<ContentTopic>?,
    val entities: List<Entity>?
) : Parcelable {
    /**
     * Returns 0 because no field is declared as holding a file descriptor.
     */
    override fun describeContents() = 0

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count follows the flag so the reader knows how many elements to pull; an
            // empty list writes 1 then 0 and comes back as an empty list rather than null. For two
            // tags the stream holds 1, 2, then the fields of the first tag and then the second.
            parcel.writeInt(tags.size)
            tags.forEach {
                // Elements are written back to back with no per-element marker, so where one
                // element ends is known only to its own creator.
                it.writeToParcel(parcel, flags)
            }
        }

        if (topics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topics.size)
            topics.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (auxiliaries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(auxiliaries.size)
            auxiliaries.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (keywords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(keywords.size)
            keywords.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            sections.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (namedEntities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(namedEntities.size)
            namedEntities.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // The primary section is a single object, so only the flag precedes it and no count is
        // written; createFromParcel likewise reads no count for it.
        if (primarySection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primarySection.writeToParcel(parcel, flags)
        }

        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (contentTopics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentTopics.size)
            contentTopics.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (entities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entities.size)
            entities.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Named CREATOR so the platform finds it as the creator field when unparceling Taxonomy.
     */
    companion object CREATOR : Parcelable.Creator<Taxonomy> {
        override fun createFromParcel(parcel: Parcel): Taxonomy {
            // Kotlin evaluates positional arguments left to right, so each block consumes the
            // parcel in the exact order writeToParcel produced it; reordering the arguments would
            // misalign every later read.
            return Taxonomy(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count is read before buildList so repeat knows how many Tags records to
                    // decode; a count of 0 gives an empty list.
                    val tagsCount = parcel.readInt()
                    buildList {
                        repeat(tagsCount) {
                            add(Tags.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val topicsCount = parcel.readInt()
                    buildList {
                        repeat(topicsCount) {
                            add(Topics.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val auxiliariesCount = parcel.readInt()
                    buildList {
                        repeat(auxiliariesCount) {
                            add(Auxiliaries.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val keywordsCount = parcel.readInt()
                    buildList {
                        repeat(keywordsCount) {
                            add(Keywords.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val sectionsCount = parcel.readInt()
                    buildList {
                        repeat(sectionsCount) {
                            add(Sections.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val namedEntitiesCount = parcel.readInt()
                    buildList {
                        repeat(namedEntitiesCount) {
                            add(NamedEntities.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PrimarySection.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val categoriesCount = parcel.readInt()
                    buildList {
                        repeat(categoriesCount) {
                            // Category is decoded through parcelableCreator, which looks up the
                            // Parcelable creator of Category, so Category's own writeToParcel must
                            // match that creator's layout.
                            add(parcelableCreator<Category>().createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val contentTopicsCount = parcel.readInt()
                    buildList {
                        repeat(contentTopicsCount) {
                            add(ContentTopic.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val entitiesCount = parcel.readInt()
                    buildList {
                        repeat(entitiesCount) {
                            add(Entity.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        /**
         * Supplies a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed array unparceling.
         */
        override fun newArray(size: Int): Array<Taxonomy?> {
            return arrayOfNulls(size)
        }
    }
}
