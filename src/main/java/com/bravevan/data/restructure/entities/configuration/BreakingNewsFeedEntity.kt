/*
 * Holds one breaking-news feed record: a required id plus optional content, tracking-title and
 * blog fields that default to null.
 */
package com.bravevan.data.restructure.entities.configuration

data class BreakingNewsFeedEntity(
    val id: Long,
    val contentUrl: String? = null,
    val comScoreTitle: String? = null,
    val blogName: String? = null,
    val blogUrl: String? = null
) {
    companion object {
        const val TABLE_NAME = "breaking_news_feed"
    }
}
