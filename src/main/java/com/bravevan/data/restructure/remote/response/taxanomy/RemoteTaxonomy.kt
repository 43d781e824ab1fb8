/*
 * Groups the lists of topics, auxiliaries, named entities, tags, keywords and sections, each null
 * when its key is missing.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTaxonomy(
    @field:TaxonomyType(TaxonomyTypes.TOPICS)
    @Json(name = "topics") val topics: List<RemoteTopic>? = null,
    @field:TaxonomyType(TaxonomyTypes.AUXILIARIES)
    @Json(name = "auxiliaries") val auxiliaries: List<RemoteAuxiliaries>? = null,
    @field:TaxonomyType(TaxonomyTypes.NAMED_ENTITIES)
    @Json(name = "named_entities") val namedEntities: List<RemoteNamedEntities>? = null,
    @field:TaxonomyType(TaxonomyTypes.TAGS)
    @Json(name = "tags") val tags: List<RemoteTag>? = null,
    @Json(name = "keywords") val keyword: List<RemoteKeywords>? = null,
    @Json(name = "sections") val sections: List<RemoteSections>? = null
)
