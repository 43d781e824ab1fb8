/*
 * Provider for the resizable news widget. On each update or resize it picks a layout from the
 * widget's size in rows and columns and pushes it without stories. It also replaces a single
 * periodic WorkManager job, named UNIQUE_WORKER, that runs NewsWidgetWorker to fill the widgets.
 * Because the policy is CANCEL_AND_REENQUEUE, each of onUpdate, onEnabled and
 * onAppWidgetOptionsChanged swaps out the pending job instead of adding a second one.
 */
package com.bravevan.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.bravevan.widget.workers.NewsWidgetWorker

/**
 * Implementation of App Widget functionality.
 */
class NewsAppWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // Each instance can have a different size, so the layout is chosen per id.
        for (appWidgetId in appWidgetIds) {

            val widgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)

            updateLayoutForOptions(widgetOptions, context, appWidgetManager, appWidgetId)
        }
        // The job is enqueued once after the loop, not once per id, because one run of the job
        // serves every instance.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UNIQUE_WORKER,
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            NewsWidgetWorker.createRequest()
        )
    }

    override fun onEnabled(context: Context) {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UNIQUE_WORKER,
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            NewsWidgetWorker.createRequest()
        )
    }

    override fun onDisabled(context: Context) {
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {

        // Replacing the job on resize makes a fresh request with its own schedule instead of
        // keeping the old one.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UNIQUE_WORKER,
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            NewsWidgetWorker.createRequest()
        )

        updateLayoutForOptions(newOptions, context, appWidgetManager, appWidgetId)
    }

    private fun updateLayoutForOptions(
        newOptions: Bundle,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Read the widget dimensions
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

        // First find out rows and columns based on height and width provided.
        val rows = getCellsForSize(minHeight)
        // Rows come from the height and columns from the width. For example, 3×2 or 3×3 gets the
        // small layout, 5×3 the medium one and 6×5 the large one. Sizes such as 4×4 or 6×3 fall to
        // the small default. NewsWidgetWorker's rule gives the same choice for every size, so the
        // layout shell and its content agree.
        val columns = getCellsForSize(minWidth)

        // Get the RemoteViews based on number of columns and rows

        val rv = if (columns <= 3 && rows <= 3) {
            // For 3X3 Layout
            RemoteViews(context.packageName, R.layout.small_new_app_widget)
        } else if (columns == 5 && rows == 3) {
            // For 5X3 Layout
            RemoteViews(context.packageName, R.layout.medium_news_app_widget)
        } else if (columns >= 5 && rows >= 5) {
            // For 5X5 Layout
            RemoteViews(context.packageName, R.layout.large_news_app_widget)
        } else {
            // Default Small Layout
            RemoteViews(context.packageName, R.layout.small_new_app_widget)
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }

    companion object {
        /**
         * This name differs from SmallWithImageNewsAppWidget's, so replacing one provider's job
         * never cancels the other's.
         */
        const val UNIQUE_WORKER = "NewsAppWidgetUpdate"
    }
}
