/*
 * Maps remote breaking-news feeds to entities, copying each feed's fields and numbering the
 * entities by list position.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.entities.configuration.BreakingNewsFeedEntity
import com.bravevan.data.restructure.remote.response.configuration.breakingnews.RemoteBreakingNewsFeed

fun List<RemoteBreakingNewsFeed>.toEntityList(): List<BreakingNewsFeedEntity> = mapIndexed { index, feed ->
    BreakingNewsFeedEntity(
        id = index + 1L,
        contentUrl = feed.contentUrl,
        comScoreTitle = feed.comScoreTitle,
        blogName = feed.blogName,
        blogUrl = feed.blogUrl,
    )
}
