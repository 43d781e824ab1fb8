package com.bravevan.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

/** Widget kinds, as the analytics names them, sent along with a tap as its utm medium. */
private const val UTM_TEXT_WIDGET = "headlines_text"
private const val UTM_IMAGE_WIDGET = "headlines_image"

/**
 * Number of home-screen cells a widget of the given size in dp spans (a cell is 70dp less 30dp of
 * padding, as in the App Widget design guidelines).
 */
fun getCellsForSize(size: Int): Int {
    var n = 2
    while (70 * n - 30 < size) {
        ++n
    }
    return n - 1
}

/** The 3x2 (and default) layout: two headlines. */
fun updateSmallAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    stories: List<Story>
) {
    val views = RemoteViews(context.packageName, R.layout.small_new_app_widget)
    bindHeadlines(context, views, appWidgetId, stories, SMALL_ROWS)
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/** The 5x3 layout: three headlines, the first with its picture. */
fun updateMediumWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    stories: List<Story>
) {
    val views = RemoteViews(context.packageName, R.layout.medium_news_app_widget)
    bindHeadlines(context, views, appWidgetId, stories, MEDIUM_ROWS)
    bindImage(views, R.id.image_view_story_1, stories.firstOrNull())
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/** The 5x5 layout: five headlines, the first with its picture. */
fun updateWideWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    stories: List<Story>
) {
    val views = RemoteViews(context.packageName, R.layout.large_news_app_widget)
    bindHeadlines(context, views, appWidgetId, stories, LARGE_ROWS)
    bindImage(views, R.id.image_view_story_1, stories.firstOrNull())
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/** The image widget: one story, its picture under its headline. */
fun updateSmallWithImageAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    story: Story
) {
    val views = RemoteViews(context.packageName, R.layout.small_with_image_news_app_widget)
    views.setTextViewText(R.id.text_view_title_1, story.title)
    bindImage(views, R.id.image_view_story_1, story)
    storyIntent(context, appWidgetId, 0, story, UTM_IMAGE_WIDGET)?.let {
        views.setOnClickPendingIntent(R.id.layout_story_1, it)
    }
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/** Row ids of each layout: the row (tapped) and its headline. */
private val SMALL_ROWS = listOf(
    R.id.layout_story_1 to R.id.text_view_title_1,
    R.id.layout_story_2 to R.id.text_view_title_2
)
private val MEDIUM_ROWS = SMALL_ROWS + (R.id.layout_story_3 to R.id.text_view_title_3)
private val LARGE_ROWS = MEDIUM_ROWS + listOf(
    R.id.layout_story_4 to R.id.text_view_title_4,
    R.id.layout_story_5 to R.id.text_view_title_5
)

/** Fills the rows in order; rows without a story are hidden. */
private fun bindHeadlines(
    context: Context,
    views: RemoteViews,
    appWidgetId: Int,
    stories: List<Story>,
    rows: List<Pair<Int, Int>>
) {
    rows.forEachIndexed { index, (rowId, titleId) ->
        val story = stories.getOrNull(index)
        if (story == null) {
            views.setViewVisibility(rowId, View.GONE)
        } else {
            views.setViewVisibility(rowId, View.VISIBLE)
            views.setTextViewText(titleId, story.title)
            storyIntent(context, appWidgetId, index, story, UTM_TEXT_WIDGET)?.let {
                views.setOnClickPendingIntent(rowId, it)
            }
        }
    }
}

private fun bindImage(views: RemoteViews, imageViewId: Int, story: Story?) {
    val image = story?.image
    if (image != null) {
        views.setImageViewBitmap(imageViewId, image)
    } else {
        views.setImageViewResource(imageViewId, R.drawable.widget_image_placeholder)
    }
}

/**
 * Opens the app's activity (named by the app through [LatestNewsAppWidgetWrapper]) on the story; one
 * request code per widget and row, so each row keeps its own story.
 */
private fun storyIntent(
    context: Context,
    appWidgetId: Int,
    row: Int,
    story: Story,
    utmMedium: String
): PendingIntent? {
    val intent: Intent = LatestNewsAppWidgetWrapper.activityIntent(context)
        ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: return null
    intent.putExtra(LatestNewsAppWidgetWrapper.EXTRA_STORY_ID, story.id)
        .putExtra(LatestNewsAppWidgetWrapper.EXTRA_UTM_MEDIUM, utmMedium)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return PendingIntent.getActivity(
        context,
        appWidgetId * 10 + row,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
