/*
 * Builds the settings list in code on an empty preference screen. A Privacy category is added at
 * once, and a Notifications category is appended when the view model publishes the push channel
 * names. Clicks on the switches and on the learn-more entry are passed to the view model, which
 * answers with a URL that opens in a Custom Tab. The screen must exist before either category is
 * added.
 */
package com.bravevan.myapplication.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import com.bravevan.myapplication.R
import com.bravevan.myapplication.fragments.viewmodel.SettingsViewModel
import com.bravevan.myapplication.utils.observe
import com.google.android.material.appbar.AppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Resolved by Koin and scoped to this fragment.
     */
    private val settingsViewModel by viewModel<SettingsViewModel>()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // intentionally does nothing
    }

    /**
     * Created once in onCreate and used by both addPrefs overloads; reading it before onCreate
     * throws because it is lateinit.
     */
    lateinit var advancePreferenceScreen: PreferenceScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create PreferenceScreen
        advancePreferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        // Must run before the findPreference call below, since it installs the screen that the
        // lookup searches.
        addPrefs()

        initToolbar()

        // Each emission appends another Notifications category to the same screen, below the
        // Privacy one.
        observe(this, settingsViewModel.pushChannelsList) { itemTexts ->
            addPrefs(itemTexts)
        }

        // The view model sends the URL after learnMoreClicked, and it opens in a Custom Tab with
        // default styling.
        observe(this, settingsViewModel.learnMore) { url ->
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        }

        // The safe call skips the listener if the learn-more entry is absent. Returning true marks
        // the click as handled.
        findPreference<Preference>(getString(R.string.learn_more_key))?.setOnPreferenceClickListener {
            settingsViewModel.learnMoreClicked()
            return@setOnPreferenceClickListener true
        }

        // Trigger ViewModel to get data
        settingsViewModel.getAllPushChannel()
    }

    private fun initToolbar() {
        // Both casts assume the host is an AppCompatActivity; any other host throws
        // ClassCastException. The toolbar and app bar belong to the activity, not to this
        // fragment.
        val toolbar = (activity as AppCompatActivity).findViewById<Toolbar>(com.cyvarix.android.redwings.R.id.toolbar)
        (activity as AppCompatActivity).findViewById<AppBarLayout>(R.id.app_bar_layout).visibility = View.GONE
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            // Back navigation pops this fragment's NavController back stack instead of finishing
            // the activity.
            findNavController().popBackStack()
        }
    }

    /**
     * Sets the preference screen and adds the privacy category with the
     * user information switch and the learn-more entry.
     */
    @SuppressWarnings("MethodLength")
    private fun addPrefs() {
        val userLocationPreferences = PreferenceCategory(advancePreferenceScreen.context)
        userLocationPreferences.title = "Privacy"
        userLocationPreferences.key = "user_category"

        // The screen is handed to the fragment for display, and the category joins it before any
        // child is added, so the children attach to the screen's preference manager.
        preferenceScreen = advancePreferenceScreen

        advancePreferenceScreen.addPreference(userLocationPreferences)

        val userInfoPref = SwitchPreferenceCompat(advancePreferenceScreen.context)
        userInfoPref.key = getString(R.string.user_information_key)
        userInfoPref.title = getString(R.string.user_information)

        userLocationPreferences.addPreference(userInfoPref)

        val learnMorePref = Preference(advancePreferenceScreen.context)
        learnMorePref.key = getString(R.string.learn_more_key)
        learnMorePref.title = getString(R.string.learn_more)

        userLocationPreferences.addPreference(learnMorePref)
    }

    /**
     * Adds the notifications category with the push switch and one switch
     * per push channel in [list].
     */
    @SuppressWarnings("MethodLength")
    private fun addPrefs(list: List<String>) {

        val userLocationPreferences = PreferenceCategory(advancePreferenceScreen.context)
        userLocationPreferences.title = "Notifications"
        userLocationPreferences.key = "user_notifications"

        advancePreferenceScreen.addPreference(userLocationPreferences)

        val userInfoPref = SwitchPreferenceCompat(advancePreferenceScreen.context)
        userInfoPref.key = getString(R.string.push_notifications_key)
        userInfoPref.title = getString(R.string.push_notifications_title)
        userInfoPref.summary = getString(R.string.push_notifications_content)
        // With no stored value under the key, the switch shows as checked.
        userInfoPref.setDefaultValue(true)
        // The switch has already toggled when this listener runs, so isChecked is the new state:
        // turning it off passes false.
        userInfoPref.setOnPreferenceClickListener {
            settingsViewModel.disableNotifications(userInfoPref.isChecked)
            return@setOnPreferenceClickListener true
        }

        userLocationPreferences.addPreference(userInfoPref)

        // For an empty list only the push switch is added.
        if (!list.isNullOrEmpty()) {
            list.forEach {
                val onesignalItem = SwitchPreferenceCompat(advancePreferenceScreen.context)
                // For a channel "sports_news" the key is "notifications_key_sports_news" and the
                // title is "Sports news": underscores become spaces and only the first letter is
                // uppercased.
                onesignalItem.key = "notifications_key_$it"
                onesignalItem.title = it.replace("_", " ").capitalize()

                onesignalItem.setOnPreferenceClickListener { preference ->
                    settingsViewModel.unSubscriberFromOneSignal(onesignalItem.isChecked, preference.key)
                    return@setOnPreferenceClickListener true
                }

                userLocationPreferences.addPreference(onesignalItem)
            }
        }
    }
}
