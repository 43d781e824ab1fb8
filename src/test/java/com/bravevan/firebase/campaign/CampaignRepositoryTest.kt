/*
 * Each test builds a CampaignRepository over an Firebase Remote Config wrapper and an in-memory
 * cache database, runs processCampaign and reads back the stored campaigns. The first test
 * initialises FirebaseApp and reads the app's default configuration. The second test serves a
 * configuration from a mutable variable and reprocesses after each change, to show which inputs
 * keep, drop or clear the stored campaigns.
 */
package com.bravevan.firebase.campaign

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravevan.cache.database.AppDatabase
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The campaigns of Remote Config's "campaigns" value, as processCampaign stores them at start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new in-memory database is made per test instance, so no stored campaigns carry between
     * tests.
     */
    private val store = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @Test
    fun theShippedConfigurationGivesItsCampaigns() {
        val remoteConfig = AdvanceRemoteConfig(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(context)!!))
        val repository = CampaignRepository(remoteConfig, store)

        repository.processCampaign()

        val campaign = repository.getCampaigns().single()
        assertEquals("notifications_2024", campaign.id)
        assertEquals("Dialog4", campaign.type)
        assertEquals("Turn on notifications", campaign.primaryButtonTitle)
        assertEquals(listOf("bell", "star"), campaign.bullets!!.map { it.icon })
        assertEquals("", remoteConfig.forceVersion)
        // The delta of 0.0 requires exactly 0.5.
        assertEquals(0.5, remoteConfig.minimumInterestScore(), 0.0)
    }

    @Test
    fun anUnreadableConfigurationKeepsTheStoredCampaigns() {
        // "campaigns" is a JSON string that holds escaped JSON; this form is parsed and stored.
        var config = """{"campaigns": "{\"data\": {\"trial\": {\"type\": \"FreeTrialAccess\", \"name\": \"Trial\",
            \"primaryButton\": {\"title\": \"Start\", \"url\": \"https://localhost/offer\"},
            \"introScreen\": {\"primaryText\": \"Hello\"}}}}"}"""
        // The lambda reads the var config, which the test reassigns before each fetchAndActivate.
        val remoteConfig = AdvanceRemoteConfig(FirebaseRemoteConfig { config })
        val repository = CampaignRepository(remoteConfig, store)
        repository.processCampaign()

        // Here "campaigns" is an object rather than a string, and "broken" has only a type. After
        // reprocessing, the trial campaign is still stored and "broken" is never added.
        config = """{"campaigns": {"data": {"broken": {"type": "Survey"}}}}"""
        remoteConfig.fetchAndActivate()
        repository.processCampaign()

        val trial = repository.getCampaign("trial")!!
        assertEquals("https://localhost/offer", trial.primaryButtonUrl)
        assertEquals("Hello", trial.introScreen!!.primaryText)
        assertNull(repository.getCampaign("broken"))

        // With no "campaigns" key at all, processCampaign leaves the stored list empty, unlike the
        // unreadable case above.
        config = "{}"
        remoteConfig.fetchAndActivate()
        repository.processCampaign()
        assertEquals(emptyList<Any>(), repository.getCampaigns())
    }
}
