/*
 * Serializable set of story lists by section; lists may be null but, having no defaults, each key
 * must appear when decoding.
 */
package com.bravevan.cache.database.entities.topstories

import kotlinx.serialization.Serializable

@Serializable
data class AutoEntity(
  val news: List<StoryItemEntity>?,
  val sports: List<StoryItemEntity>?,
  val lifeAndCulture: List<StoryItemEntity>?
)
