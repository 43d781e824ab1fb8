package com.bravevan.utils

private val YOUTUBE_ID = Regex(
    "(?:youtube(?:-nocookie)?\\.com/(?:embed/|watch\\?(?:.*&)?v=|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})"
)
private val INSTAGRAM_URL = Regex("https?://(?:www\\.)?instagram\\.com/(?:p|reel|tv)/[A-Za-z0-9_-]+/?")

/**
 * The video id of the first YouTube link (youtube.com/embed, watch?v=, v/, shorts/ or youtu.be)
 * in the given text or HTML, or null when there is none.
 */
fun findYoutubeId(content: String): String? = YOUTUBE_ID.find(content)?.groupValues?.get(1)

/**
 * The first Instagram post, reel or TV link in the given HTML (for example the blockquote's
 * data-instgrm-permalink), without its query string, or null when there is none.
 */
fun extractInstagramUrl(content: String): String? = INSTAGRAM_URL.find(content)?.value
