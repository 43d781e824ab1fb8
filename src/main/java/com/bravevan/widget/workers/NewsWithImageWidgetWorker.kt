/*
 * Periodic job behind SmallWithImageNewsAppWidget. It fetches top stories sized for a square image
 * and shows the first story on every placed instance. SmallWithImageNewsAppWidget schedules it
 * through createRequest, and Hilt injects the use case alongside the WorkManager context and
 * parameters.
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
import com.bravevan.widget.R
import com.bravevan.widget.SmallWithImageNewsAppWidget
import com.bravevan.widget.Story
import com.bravevan.widget.logger.WidgetLogger
import com.bravevan.widget.updateSmallWithImageAppWidget
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import timber.log.Timber

@HiltWorker
class NewsWithImageWidgetWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val fetchTopStoriesForWidgetUseCase: FetchTopStoriesForWidgetUseCase
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Timber.tag("Checking news with image later").e("worker")
        // The same dimension id is passed for width and height, so the images are requested as
        // squares.
        val latestNewsList = fetchTopStoriesForWidgetUseCase(
            R.dimen.image_widget_size,
            R.dimen.image_widget_size
        ).map { Story(it.first, it.second, it.third) }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, SmallWithImageNewsAppWidget::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

        // With no widgets placed the loop is skipped, and first() is never called.
        for (appWidgetId in widgetIds) {

            // first() throws NoSuchElementException on an empty list. With at least one widget and
            // no stories, the run fails here.
            updateSmallWithImageAppWidget(
                context,
                appWidgetManager,
                appWidgetId,
                latestNewsList.first()
            )
        }

        return Result.success()
    }

    companion object {
        private val TAG = "NewsWithImageWidgetWorker"

        /**
         * This works like NewsWidgetWorker.createRequest: a 15-minute default (WorkManager's
         * minimum) and one log line per request built.
         */
        fun createRequest(
            updateTimeInMinutes: Long = 15L
        ): PeriodicWorkRequest {
            return PeriodicWorkRequest.Builder(
                NewsWithImageWidgetWorker::class.java, updateTimeInMinutes, TimeUnit.MINUTES
            ).build().also {
                WidgetLogger.logMessage(TAG, "Work request for latest news created...")
            }
        }
    }
}
