/*
 * Lists the page identifiers, each constant built with a string label.
 */
package com.bravevan.firebase.campaign

enum class PAGES(name: String) {
    TOP_STORIES("TOP_STORIES"),
    SEARCH("SEARCH"),
    FEED("FEED"),
    STORY_DETAILS("STORY_DETAILS"),
    READ_IT_LATER("READ_IT_LATER"),
    BACKGROUND("BACKROUND")
}
