/*
 * Names the four top-story categories as a plain enum with no extra data.
 */
package com.bravevan.model

enum class TopStoryType {
    TOP_STORES, NEWS, LIFE, SPORT
}
