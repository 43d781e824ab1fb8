package com.bravevan.myapplication.ui.articles.feeds.readitlater

/** What the read-it-later screen asks of its view model. */
sealed class ReadItLaterIntent {
    /** Load the saved stories (again). */
    object GetBookmarkedList : ReadItLaterIntent()
}
