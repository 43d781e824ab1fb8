/*
 * Closed set of six tab types, one of them an UNKNOWN entry.
 */
package com.bravevan.domain.model.ui.categories

enum class TabType {
    TOP_STORIES,
    LATEST_NEWS,
    NEWS,
    SPORTS,
    LIFE,
    UNKNOWN
}
