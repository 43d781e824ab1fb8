/*
 * Holds one serializable taxonomy record: nullable lists of tag, topic, keyword, section and other
 * classification entities, plus one optional primary section.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization requires every key when decoding, though
 * each value may be null.
 */
@Serializable
data class TaxonomyEntity(
    val tagsEntity: List<TagsEntity>?,
    val topicsEntity: List<TopicsEntity>?,
    val auxiliariesEntity: List<AuxiliariesEntity>?,
    val keywordsEntity: List<KeywordsEntity>?,
    val sectionsEntity: List<SectionsEntity>?,
    val namedEntity: List<NamedEntity>?,
    val primarySectionEntity: PrimarySectionEntity?,
    val categoryEntity:List<CategoryEntity>?,
    val contentTopicEntity: List<ContentTopicEntity>?,
    val entityEntity: List<EntityEntity>?
)
