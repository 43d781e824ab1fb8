package com.bravevan.domain.model.firebase

/**
 * One bullet line of a campaign: an icon name and its text.
 */
data class Bullet(
    val icon: String? = null,
    val text: String? = null
)
