package com.bravevan.domain.model.ui.stories

import com.bravevan.data.restructure.ui.stories.StoryItem as ContentStoryItem

/**
 * The content repositories (data.restructure) give their own StoryItem; the current app's screens read this
 * one. Both types name their row kinds alike, so the type maps by name. The older taxonomy has another form
 * and is left out.
 */
fun ContentStoryItem.toDomainStoryItem(): StoryItem = StoryItem(
    id = id,
    type = type?.let { StoryItemType.valueOf(it.name) },
    url = url,
    summary = summary,
    publishedDate = publishedDate,
    displayDate = displayDate,
    authors = authors,
    isPremium = isPremium,
    label = label,
    tags = tags,
    image = image,
    content = content,
    embed = embed,
    elements = elements?.map { it.toDomainStoryItem() },
    additionalProperties = additionalProperties,
    caption = caption,
    items = items?.map { it.toDomainStoryItem() },
    subtitle = subtitle,
    credits = credits,
    leadItem = leadItem?.toDomainStoryItem(),
    secondaryItems = secondaryItems?.map { it.toDomainStoryItem() },
    headline = headline,
    headlines = headlines,
    description = description,
    publishDate = publishDate,
    ctaHeadline = ctaHeadline,
    ctaUrl = ctaUrl,
    websiteUrl = websiteUrl,
    creditsIds = creditsIds,
    byLine = byLine,
    categoryId = categoryId,
)
