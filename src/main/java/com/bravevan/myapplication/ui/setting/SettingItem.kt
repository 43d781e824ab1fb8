package com.bravevan.myapplication.ui.setting

/**
 * One row of the settings screen: a switch (its [key] and state) or an entry that runs its [action] when tapped
 * ([url] for the pages it opens).
 */
data class SettingItem(
    val title: String,
    val action: SettingAction,
    val key: Key? = null,
    val checked: Boolean = false,
    val url: String? = null
)

enum class SettingAction { SWITCH, CUSTOM_ALERTS, CUSTOM_ALERTS_HELP, SUBSCRIBE, MANAGE_SUBSCRIPTION, LOGIN, LOGOUT, DELETE_ACCOUNT, FEEDBACK, OPEN_PAGE, DEBUG }
