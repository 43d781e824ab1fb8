package com.bravevan.domain.model.analytics

/**
 * The page types are the older generation's enum (APP_ARTICLE, APP_HOME, APP_INDEX with their page names).
 */
typealias PageType = com.bravevan.data.restructure.analytics.PageType
