/*
 * Maps page kinds to the screen-name strings sent with page-view events.
 */
package com.bravevan.data.restructure.analytics

enum class PageType(val pageName: String) {
    APP_ARTICLE("apparticle"),
    APP_HOME("apphome"),
    APP_INDEX("appindex")
}
