/*
 * Tests the home-screen widget job without WorkManager scheduling. A ContentServer on the default
 * data is started before each test, and its URL is set as the base URL property. The test places a
 * widget through Robolectric's shadow AppWidgetManager, gives it size options, runs
 * NewsWidgetWorker's doWork directly, then inflates the widget's current views to check three
 * titles and the intent a row's click starts.
 */
package com.bravevan.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.AdvanceNewsApplication
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.stubs.content.ContentServer
import com.bravevan.widget.workers.NewsWidgetWorker
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The widget job: a placed 5x3 NewsAppWidget is filled by its worker, made by the app's HiltWorkerFactory, with the
 * content stand-in's top stories (FetchTopStoriesForWidgetUseCase); a tap on a row opens NavActivity on its story.
 */
@RunWith(RobolectricTestRunner::class)
class NewsAppWidgetTest {

    private lateinit var server: ContentServer
    /**
     * The app itself, so its workManagerConfiguration supplies the worker factory.
     */
    private val app: AdvanceNewsApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // Unlike the survey test, the default data directory is served directly, since nothing in
        // this test writes to it.
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    /** As WorkManager runs it: the worker from the Application's worker factory. */
    private fun runWorker() {
        // The factory from the app's own WorkManager configuration, so the worker gets the same
        // dependencies it would get in the app.
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        // Parameters are built by hand: a random id, empty input, no tags, run attempt 0 and
        // generation 0, and one single-thread executor for both the background and task executors.
        // The progress and foreground updaters throw, so any call to them fails the test.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // createWorkerWithDefaultFallback tries the factory first and falls back to reflection;
        // the cast fails if another class comes back.
        val worker = factory.createWorkerWithDefaultFallback(app, NewsWidgetWorker::class.java.name, params) as NewsWidgetWorker
        // runBlocking waits until doWork finishes, before the widget's view is read.
        runBlocking { worker.doWork() }
    }

    @Test
    fun theWorkerDrawsTheTopStoriesAndATapOpensTheStory() {
        val manager = AppWidgetManager.getInstance(app)
        // Places a widget of this provider with the given layout and returns its id.
        val widgetId = shadowOf(manager).createWidget(NewsAppWidget::class.java, R.layout.small_new_app_widget)
        // The size options are given before runWorker, so they are in place when the worker
        // updates this widget.
        manager.updateAppWidgetOptions(widgetId, bundleOf(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to 350, AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT to 200))

        runWorker()

        // getViewFor inflates the widget's current RemoteViews into a real view, so findViewById
        // and performClick work on it.
        val view = shadowOf(manager).getViewFor(widgetId)
        val titles = listOf(R.id.text_view_title_1, R.id.text_view_title_2, R.id.text_view_title_3).map { view.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Tigers rally in the fourth quarter to win the opener", "Eastside relay team breaks a 30-year school record",
            "Harbor City Marathon: road closures and parking for Sunday"), titles)
        view.findViewById<View>(R.id.layout_story_1)!!.performClick()
        // The row's click starts an activity through the application; nextStartedActivity returns
        // that intent, and its component and story id extra are checked.
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(NavActivity::class.java.name, tap.component!!.className)
        assertEquals("tigers-win-opener", tap.getStringExtra(LatestNewsAppWidgetWrapper.EXTRA_STORY_ID))
    }
}
