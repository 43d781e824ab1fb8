/*
 * Drives one survey campaign end to end under Robolectric. Each test instance copies the default
 * content data into a temporary directory, serves it with a ContentServer and points the app at it
 * through two system properties before building NavActivity. start writes the campaign's remote
 * config, activates it, then sets the base URL and builds the activity. click polls a fragment's
 * view for a text before clicking it, and the answers are read back from the served directory.
 * Teardown must stop Koin and the server, delete the directory and clear both properties, so the
 * next test starts clean.
 */
package com.bravevan.myapplication.ui.survey

import android.widget.EditText
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.setting.Screens
import com.bravevan.stubs.content.ContentServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A survey campaign: its intro, the survey service's questions (a single choice, a multiple choice, a
 * comment; a question shown only after a given answer stays out), each answer saved to the service, and the
 * campaign's outro.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyTest {

    /**
     * Each test instance gets its own copy, so the remote_config.json that start writes and the
     * survey-answers.json the server writes never reach the default data or another test.
     */
    private val data = Files.createTempDirectory("content").toFile().also { ContentServer.defaultDataDir().copyRecursively(it, true) }
    /**
     * Started in the constructor, so baseUrl is ready before start sets it as a property.
     */
    private val server = ContentServer(data).start()

    @After
    fun stop() {
        // Koin's global context is stopped so the next test's application can start it again.
        stopKoin()
        server.stop()
        data.deleteRecursively()
        // Both properties are process-wide; clearing them keeps a later test from reaching this
        // test's stopped server or deleted config file.
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
    }

    private fun click(fragment: androidx.fragment.app.Fragment, text: String) {
        // Polls for up to 15 seconds of wall time, idling between checks, then looks once more and
        // fails with the visible texts if the text never showed. The idle after the click lets the
        // resulting navigation or request settle.
        val deadline = System.currentTimeMillis() + 15_000
        while (Screens.find(fragment.requireView(), text) == null && System.currentTimeMillis() < deadline) Screens.idle()
        (Screens.find(fragment.requireView(), text) ?: throw AssertionError("no $text in ${Screens.texts(fragment.requireView())}")).performClick()
        Screens.idle()
    }

    /** NavActivity with a survey campaign of the survey [surveyId]. */
    private fun start(surveyId: String): NavActivity {
        // The file is written into the served data directory: one Survey campaign whose surveyId
        // is the parameter, with the intro and outro texts the tests later look for.
        val values = File(data, "remote_config.json").apply {
            writeText(
                """{"campaigns": {"data": {"reader": {"type": "Survey", "name": "Reader survey", "reportingId": "reader_2026",
                   "version": "1", "surveyId": "$surveyId", "surveyVersion": "1",
                   "introScreen": {"primaryText": "Help us improve", "secondaryText": "Three quick questions", "primaryButton": {"title": "Start"}},
                   "outroScreen": {"primaryText": "Thank you!", "secondaryText": "Your answers help us", "primaryButton": {"title": "Done"}}}}}}"""
            )
        }
        // The config path is set and activated, and the base URL set, before the activity is
        // built, so the activity's first reads see both.
        System.setProperty(FirebaseRemoteConfig.PROPERTY, values.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(NavActivity::class.java).setup().get()
    }

    @Test
    fun aSurveyCampaignIsAnsweredThroughToItsOutro() {
        val activity = start("reader_survey")

        val intro = Screens.await<SurveyIntroFragment>(activity)
        assertTrue(Screens.texts(intro.requireView()).containsAll(listOf("Help us improve", "Three quick questions")))
        click(intro, "Start")

        val survey = Screens.await<SurveyFragment>(activity)
        // The first question takes one choice and Next; the second takes two choices before Next.
        click(survey, "Every day")
        click(survey, "Next")
        click(survey, "News")
        click(survey, "Sports")
        click(survey, "Next")
        // The extra idle lets the comment question's view be laid out before its text box is
        // searched for.
        Screens.idle()
        // Breadth-first walk: each step maps one level of views to all their children and stops
        // when a level is empty; flattening yields every view, and the first EditText is the
        // comment box.
        val box = generateSequence(listOf(survey.requireView())) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<EditText>().first()
        box.setText("More local news")
        // The newsletter question only follows a "Rarely": the comment is the last one
        click(survey, "Finish")

        val outro = Screens.await<SurveyOutroFragment>(activity)
        assertTrue(Screens.texts(outro.requireView()).containsAll(listOf("Thank you!", "Your answers help us")))
        click(outro, "Done")

        // The server saves the answers into its data directory, so each answer id and the comment
        // text must appear in this file.
        val answers = File(data, "survey-answers.json").readText()
        listOf("q1_daily", "q2_news", "q2_sports", "More local news").forEach { assertTrue(answers, answers.contains(it)) }
        // No saved answer may mention q4, because the branch was not taken.
        assertEquals(false, answers.contains("q4"))
    }

    @Test
    fun aSurveyTheServiceCantStartClosesItsSheet() {
        // An id the server has no survey for; after Start, the sheet holding SurveyFragment should
        // close.
        val activity = start("no_such_survey")
        click(Screens.await<SurveyIntroFragment>(activity), "Start")

        // Destination fragments live in the nav host's child fragment manager, so the survey
        // fragment is looked for there.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // shown stays true while any SurveyFragment there still has a view; the loop idles until
        // it turns false or 15 seconds pass.
        val shown = { host.childFragmentManager.fragments.filterIsInstance<SurveyFragment>().any { it.view != null } }
        val deadline = System.currentTimeMillis() + 15_000
        while (shown() && System.currentTimeMillis() < deadline) Screens.idle()
        assertFalse(shown())
    }
}
