package com.bravevan.data.restructure.entities.topstories

import com.bravevan.data.restructure.entities.taxonomy.TaxonomyEntity
import com.bravevan.model.TopStoryType
import com.bravevan.model.StoryAdditionalProperties
import com.bravevan.model.StoryDescription
import com.bravevan.model.StoryEmbed
import com.bravevan.model.StoryHeadline
import com.bravevan.model.StoryItemCredits

/**
 * entity model of story item.
 * */
data class StoryItemEntity(
    val id: String = "",
    val type: String? = null,
    val url: String? = null,
    val summary: String? = null,
    val publishedDate: String? = null,
    val displayDate: String? = null,
    val authors: String? = null,
    val isPremium: Boolean? = null,
    val label: String? = null,
    val tags: List<String>? = null,
    val image: String? = null,
    val content: String? = null,
    val embed: StoryEmbed? = null,
    val elements: List<StoryItemEntity>? = null,
    val additionalProperties: StoryAdditionalProperties? = null,
    val caption: String? = null,
    val items: List<StoryItemEntity>? = null,
    val subtitle: String? = null,
    val credits: StoryItemCredits? = null,
    val taxonomy: TaxonomyEntity? = null,
    val leadItem: StoryItemEntity? = null,
    val secondaryItems: List<StoryItemEntity>? = null,
    val headline: String? = null,
    val headlines: StoryHeadline? = null,
    val description: StoryDescription? = null,
    val publishDate: String? = null,
    val ctaHeadline: String? = null,
    val ctaUrl: String? = null,
    val categoryId: String? = null,
    val topStoryType: TopStoryType? = null,
    val websiteUrl: String? = null,
    val creditsIds: String? = null,
    val byLine: String? = null
) {
    companion object {
        const val TABLE_NAME = "stories"
    }
}
