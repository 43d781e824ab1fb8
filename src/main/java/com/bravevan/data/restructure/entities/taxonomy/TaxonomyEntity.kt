/*
 * Groups five kinds of taxonomy entries into nullable lists, each of which can be null on its own.
 */
package com.bravevan.data.restructure.entities.taxonomy

data class TaxonomyEntity(
    val tagsEntity: List<TagsEntity>?,
    val topicsEntity: List<TopicsEntity>?,
    val auxiliariesEntity: List<AuxiliariesEntity>?,
    val keywordsEntity: List<KeywordsEntity>?,
    val sectionsEntity: List<SectionsEntity>?
)
