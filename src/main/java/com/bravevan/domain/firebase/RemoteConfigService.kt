package com.bravevan.domain.firebase

/**
 * The custom-alert settings of the remote configuration. The two prompt intervals are in
 * milliseconds, whatever their names say (the debug screen divides them down to hours).
 */
interface RemoteConfigService {

    fun maximumPromptIntervalHours(): Long

    fun minimumPromptIntervalHours(): Long

    /** The least score an interest needs before it is recommended as an alert topic. */
    fun minimumInterestScore(): Double

    fun enableCustomAlerts(): Boolean
}
