/*
 * Closed set of story item kinds, with EMPTY and UNKNOWN alongside the content kinds.
 */
package com.bravevan.data.restructure.ui.stories

enum class StoryItemType {
    IMAGE, TEXT, LIST, AD, NATIVO, GALLERY, EMBED, RAW_HTML, LEAD, LEAD_SUB_ITEM, TYPE_ONLY, LATEST_SUB_ITEM, AUTO, SECONDARY, LATEST, PROMO, EMPTY, UNKNOWN
}
