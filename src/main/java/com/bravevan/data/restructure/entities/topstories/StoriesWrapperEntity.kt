/*
 * Combines curated and automatic section groups with flat element and latest story lists, all of
 * them nullable.
 */
package com.bravevan.data.restructure.entities.topstories

/**
 * id is 1 unless a caller passes another value.
 */
data class StoriesWrapperEntity(val id : Int = 1,
                                val curated : CuratedEntity?,
                                val auto : AutoEntity?,
                                val elements : List<StoryItemEntity>?,
                                val latest : List<StoryItemEntity>?) {
    companion object {
        /**
         * Compile-time constant, so it can be used in annotation arguments.
         */
        const val TABLE_NAME = "topStories"
    }
}
