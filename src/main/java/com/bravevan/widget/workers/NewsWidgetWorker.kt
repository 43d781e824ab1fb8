/*
 * Periodic background job that refreshes every placed NewsAppWidget. It fetches top stories once
 * per run and maps them to Story. Then, for each widget, it picks a renderer from the widget's
 * size and passes it the first few stories. NewsAppWidget schedules it through createRequest. Hilt
 * supplies the use case, while WorkManager supplies the context and parameters.
 */
package com.bravevan.widget.workers

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import com.bravevan.domain.usecases.stories.FetchTopStoriesForWidgetUseCase
import com.bravevan.widget.NewsAppWidget
import com.bravevan.widget.R
import com.bravevan.widget.Story
import com.bravevan.widget.getCellsForSize
import com.bravevan.widget.logger.WidgetLogger
import com.bravevan.widget.updateMediumWidget
import com.bravevan.widget.updateSmallAppWidget
import com.bravevan.widget.updateWideWidget
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

@HiltWorker
class NewsWidgetWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val fetchTopStoriesForWidgetUseCase: FetchTopStoriesForWidgetUseCase
) : CoroutineWorker(context, workerParams) {

    /**
     * If the fetch throws, the exception leaves doWork and the run counts as failed. Otherwise the
     * run reports success, even when no widget is placed or the list is empty.
     */
    override suspend fun doWork(): Result {

        // The two arguments are dimension resource ids, not pixel sizes, and are handed to the use
        // case as they are.
        val latestNewsList = fetchTopStoriesForWidgetUseCase(
            R.dimen.image_widget_width,
            R.dimen.image_widget_height
        ).map {
            // Each triple maps to Story by position: first, second, third.
            Story(it.first, it.second, it.third)
        }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, NewsAppWidget::class.java)
        // The array is empty when no widget is placed; the loop is then skipped, but the fetch has
        // already run.
        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

        for (appWidgetId in widgetIds) {

            val widgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
            // Read the widget dimensions
            val minWidth = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

            // First find out rows and columns based on height and width provided.
            val rows = getCellsForSize(minHeight)
            // For example, 3×2 gets the first 2 stories, 5×3 the first 3 and 5×5 the first 5. 4×4
            // falls to the small default with 2. take(n) returns fewer items if the list is
            // shorter and never throws.
            val columns = getCellsForSize(minWidth)

            // Update the widget based on number of columns and rows
            if (columns <= 3 && rows <= 2) {
                // For 3X2 Layout
                updateSmallAppWidget(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    latestNewsList.take(2)
                )
            } else if (columns == 5 && rows == 3) {
                // For 5X3 Layout
                updateMediumWidget(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    latestNewsList.take(3)
                )
            } else if (columns >= 5 && rows >= 5) {
                // For 5X5 Layout
                updateWideWidget(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    latestNewsList.take(5)
                )
            } else {
                // Default Small Layout
                updateSmallAppWidget(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    latestNewsList.take(2)
                )
            }
        }

        return Result.success()
    }

    companion object {
        /**
         * Used only as the log tag in createRequest.
         */
        private val TAG = "NewsWidgetWorker"

        /**
         * The 15-minute default matches WorkManager's minimum periodic interval; shorter values
         * are raised to it. The log line is written each time a provider callback builds a
         * request, not each time the work runs.
         */
        fun createRequest(
            updateTimeInMinutes: Long = 15L
        ): PeriodicWorkRequest {
            return PeriodicWorkRequest.Builder(
                NewsWidgetWorker::class.java, updateTimeInMinutes, TimeUnit.MINUTES
            ).build().also {
                WidgetLogger.logMessage(TAG, "Work request for latest news created...")
            }
        }
    }
}
