/*
 * Names the item kinds used for stories, as plain constants that carry no data or behaviour of
 * their own.
 */
package com.bravevan.domain.model.ui.stories

enum class StoryItemType {

    IMAGE,
    HEADER, TITLE, QUOTE,
    TABLE, AUTHOR, TABOOLA,
    AUDIO, TEXT, LIST,
    AD, NATIVO, GALLERY,
    EMBED, YOUTUBE, RAW_HTML,
    LEAD, LEAD_SUB_ITEM, TYPE_ONLY,
    LATEST_SUB_ITEM, AUTO,
    SECONDARY, LATEST, PROMO,
    MAJOR_PROMO, EMPTY, STORY,

    REDEEMED_GIFT,
    OEMBED_RESPONSE,
    UNKNOWN;
}
