package com.bravevan.myapplication.utils

import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import com.bravevan.myapplication.ui.base.BaseActivity

/**
 * Hands the ad SDKs the user's choice on the sale of their data (CCPA): the IAB US privacy string the
 * configuration builds from it, under the key the SDKs read from the default preferences, and the opt-out flag
 * the ad requests read (data.restructure.ads.Common.getCCPA).
 */
@Suppress("DEPRECATION")
fun Fragment.updateCCPA() {
    val configuration = (requireActivity() as BaseActivity).configurationViewModel
    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
        .putString(US_PRIVACY_STRING, configuration.getCCPA())
        .putBoolean(ADS_USER_INFORMATION, configuration.prefs.adsUserInformation)
        .apply()
}

const val US_PRIVACY_STRING = "IABUSPrivacy_String"
private const val ADS_USER_INFORMATION = "ads_user_information"
