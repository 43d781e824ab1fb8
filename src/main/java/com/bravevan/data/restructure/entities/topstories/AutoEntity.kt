/*
 * Holds nullable story lists for the news, sports and life-and-culture sections.
 */
package com.bravevan.data.restructure.entities.topstories

data class AutoEntity(val news : List<StoryItemEntity>?,
                      val sports : List<StoryItemEntity>?,
                      val lifeAndCulture : List<StoryItemEntity>?)
