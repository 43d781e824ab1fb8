package com.bravevan.myapplication.ui.debug.debugList

/** One row of the developer screen. */
sealed class DebugItem(val title: String)

/** A value to read (the user's segments, the MUID, a profile id). */
class DebugInfo(title: String, val value: String) : DebugItem(title)

/** Opens the story of the article link typed into the row. */
class DebugPreview(title: String) : DebugItem(title)

/** The remote configuration's values; a tap fetches and activates them again. */
class DebugRemoteConfig(title: String) : DebugItem(title)

/** The trial the user took (from the stored prefs) and the tools to change it. */
class DebugTrial(title: String, val tool: TrialTool) : DebugItem(title)

enum class TrialTool { SHOW, COUNTER, CALL, UPDATE_START, ACTIVE, DELETE }

/** The screens the developer screen leads to. */
class DebugGoTo(title: String, val screen: DebugScreen) : DebugItem(title)

enum class DebugScreen { INTERESTS, CUSTOM_ALERT, SUBSCRIPTIONS }

object DebugGoToCampaign : DebugItem("Campaigns")

object DebugGoToAffiliateList : DebugItem("Affiliates")
