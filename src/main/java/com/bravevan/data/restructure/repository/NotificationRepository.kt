package com.bravevan.data.restructure.repository

import android.net.Uri

/**
 * Turns the link of a pushed story into the id of the story to open natively. A story page is
 * named after its story: ".../news/politics/council-budget-vote.html" is story "council-budget-vote".
 * Any other link (a section page, another site's page) has no story id, so it is opened as a web page.
 */
class NotificationRepository {

    suspend fun fetchArticleNotificationId(articleUrl: String, onResult: (String?) -> Unit) {
        val page = Uri.parse(articleUrl).lastPathSegment
        onResult(page?.takeIf { it.endsWith(".html") }?.removeSuffix(".html")?.takeIf { it.isNotBlank() })
    }
}
