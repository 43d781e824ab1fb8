/*
 * Holds nullable story lists for top stories plus news, sports and life-and-culture, the same
 * three sections AutoEntity has.
 */
package com.bravevan.data.restructure.entities.topstories

data class CuratedEntity(val topStories : List<StoryItemEntity>?,
                         val news : List<StoryItemEntity>?,
                         val sports : List<StoryItemEntity>?,
                         val lifeAndCulture : List<StoryItemEntity>?)
