/*
 * Holds one story item as a mutable, serializable record that nests itself, so a whole story tree
 * of elements, lists, table rows, lead and secondary items and citations is carried in one
 * structure.
 */
package com.bravevan.cache.database.entities.topstories

import com.bravevan.cache.database.entities.taxonomy.InterestEntity
import com.bravevan.cache.database.entities.taxonomy.TaxonomyEntity
import com.bravevan.model.StoryAdditionalProperties
import com.bravevan.model.StoryDescription
import com.bravevan.model.StoryEmbed
import com.bravevan.model.StoryHeadline
import com.bravevan.model.StoryItemCredits
import com.bravevan.model.TopStoryType
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional when decoding
 * and, with default settings, leaves out values equal to their defaults when encoding. The
 * self-referencing fields allow nesting with no depth limit, and rows holds a grid as a list of
 * rows of cells. Most flags start as null, but isSaved starts as false and level starts at 1. Each
 * nested model type must have its own serializer for this class to compile.
 */
@Serializable
data class StoryItemEntity(

    var storyId: Int = 0,

    var id: String = "",

    var type: String? = null,

    var level: Int = 1,

    var treatment: String? = null,

    var url: String? = null,

    var summary: String? = null,

    var publishedDate: String? = null,

    var displayDate: String? = null,

    var authors: String? = null,

    var isPremium: Boolean? = null,

    var label: String? = null,

    var tags: List<String>? = null,

    var image: String? = null,

    var content: String? = null,

    var embed: StoryEmbed? = null,

    var elements: List<StoryItemEntity>? = null,

    var citation: StoryItemEntity? = null,

    var additionalProperties: StoryAdditionalProperties? = null,

    var caption: String? = null,

    var items: List<StoryItemEntity>? = null,

    var header: List<StoryItemEntity>? = null,

    var rows: List<List<StoryItemEntity>>? = null,

    var subtitle: String? = null,

    var credits: StoryItemCredits? = null,

    var taxonomy: TaxonomyEntity? = null,

    var leadItem: StoryItemEntity? = null,

    var secondaryItems: List<StoryItemEntity>? = null,

    var autoItems: List<StoryItemEntity>? = null,

    var headline: String? = null,

    var headlines: StoryHeadline? = null,

    var description: StoryDescription? = null,

    var publishDate: String? = null,

    var ctaHeadline: String? = null,

    var ctaUrl: String? = null,

    var categoryId: String? = null,

    var topStoryType: TopStoryType? = null,

    var websiteUrl: String? = null,

    var creditsIds: String? = null,

    var byLine: String? = null,

    var firstPublishDate: String? = null,

    var lastUpdatedDate: String? = null,

    var isSaved: Boolean? = false,

    var viewDate: Long? = null,

    var interests: List<InterestEntity>? = null
)
