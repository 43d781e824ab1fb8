/*
 * Provider for the single-story image widget. It pushes no layout of its own and only replaces its
 * periodic NewsWithImageWidgetWorker job. That job then renders every placed instance, so content
 * appears only when the worker runs.
 */
package com.bravevan.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.bravevan.widget.workers.NewsWithImageWidgetWorker

class SmallWithImageNewsAppWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // appWidgetIds is ignored; the worker looks up all instances itself.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UNIQUE_WORKER,
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            NewsWithImageWidgetWorker.createRequest()
        )
    }

    override fun onEnabled(context: Context) {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UNIQUE_WORKER,
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            NewsWithImageWidgetWorker.createRequest()
        )
    }

    override fun onDisabled(context: Context) {
    }

    companion object {
        /**
         * This is kept distinct from NewsAppWidget.UNIQUE_WORKER so the two CANCEL_AND_REENQUEUE
         * jobs stay independent.
         */
        const val UNIQUE_WORKER = "SmallWithImageNewsAppWidgetUpdate"
    }
}
