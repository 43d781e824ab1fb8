/*
 * Defines the closed set of messages carried by EventBus. Cases without a payload are singleton
 * objects. Paywall, login-error and notification cases are data classes that carry one string
 * argument.
 */
package com.bravevan.data.restructure.events

sealed class Event {
    data class OpenPayWall(val paywallId: String) : Event()
    object CloseArticle : Event()
    object PaymentError : Event()
    object PaymentException : Event()
    object LoginProgress : Event()
    object EndLoginProgress : Event()
    data class EndLoginProgressWithError(val error: String) : Event()
    object UserLoginNotifications : Event()
    object UserLoggedOutNotifications : Event()
    object UserRestoreNotifications : Event()
    object UserSubscribeNotifications : Event()
    object EmptyEvent : Event()
    data class OpenNativeNotification(val url: String) : Event()
    data class OpenWebviewNotification(val url: String) : Event()
}
