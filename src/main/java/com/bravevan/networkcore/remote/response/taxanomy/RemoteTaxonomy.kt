/*
 * Models the taxonomy block of a remote response for kotlinx.serialization, with one optional list
 * per kind of classification plus a single primary section.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteTaxonomy(
    @TaxonomyType(TaxonomyTypes.TOPICS) val topics: List<RemoteTopic>? = null,
    @TaxonomyType(TaxonomyTypes.AUXILIARIES) val auxiliaries: List<RemoteAuxiliaries>? = null,
    @TaxonomyType(TaxonomyTypes.NAMED_ENTITIES)
    @SerialName("named_entities") val namedEntities: List<RemoteNamedEntities>? = null,
    @TaxonomyType(TaxonomyTypes.TAGS) val tags: List<RemoteTag>? = null,
    @SerialName("keywords") val keyword: List<RemoteKeywords>? = null,
    val sections: List<RemoteSections>? = null,
    @SerialName("primary_section") val primarySection: RemotePrimarySection? = null,
    val categories: List<RemoteCategory>? = null,
    @SerialName("content_topics") val contentTopics: List<RemoteContentTopic>? = null,
    val entities: List<RemoteEntity>? = null,
)
