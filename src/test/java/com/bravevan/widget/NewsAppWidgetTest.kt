package com.bravevan.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.datasource.stories.RemoteStoriesDataSource
import com.bravevan.data.restructure.di.databaseModule
import com.bravevan.data.restructure.di.localDataSourceModule
import com.bravevan.data.restructure.di.networkModule
import com.bravevan.data.restructure.di.prefsModule
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.domain.usecases.stories.FetchTopStoriesForWidgetUseCase
import com.bravevan.stubs.content.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The widget job's body: the use case fetches the top stories through the stories repository from the content
 * stand-in, and the small widget's update draws the first two headlines into a placed NewsAppWidget.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsAppWidgetTest {

    private lateinit var server: ContentServer
    private lateinit var koin: Koin
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        koin = startKoin { androidContext(context); modules(networkModule, databaseModule, localDataSourceModule, prefsModule) }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun useCase(): FetchTopStoriesForWidgetUseCase {
        val retrofit = koin.get<Retrofit>(retrofit(RetrofitType.JSON))
        val configuration = ConfigurationRepository(retrofit.create(RemoteConfigurationDataSource::class.java), koin.get(), koin.get())
        val stories = StoriesRepository(retrofit.create(RemoteStoriesDataSource::class.java), koin.get(), configuration)
        return FetchTopStoriesForWidgetUseCase(context, stories)
    }

    @Test
    fun theFetchedHeadlinesAreDrawnIntoAPlacedWidget() {
        WorkManager.initialize(context, Configuration.Builder().build())
        val manager = AppWidgetManager.getInstance(context)
        val widgetId = shadowOf(manager).createWidget(NewsAppWidget::class.java, R.layout.small_new_app_widget)

        val stories = runBlocking { useCase()(R.dimen.image_widget_width, R.dimen.image_widget_height) }
            .map { Story(it.first, it.second, it.third) }
        updateSmallAppWidget(context, manager, widgetId, stories.take(2))

        val view = shadowOf(manager).getViewFor(widgetId)
        assertEquals("tigers-win-opener", stories.first().id)
        assertEquals("Tigers rally in the fourth quarter to win the opener", view.findViewById<TextView>(R.id.text_view_title_1)!!.text.toString())
        assertEquals("Eastside relay team breaks a 30-year school record", view.findViewById<TextView>(R.id.text_view_title_2)!!.text.toString())
    }
}
