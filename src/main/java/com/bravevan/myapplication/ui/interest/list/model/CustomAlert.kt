package com.bravevan.myapplication.ui.interest.list.model

/**
 * A topic or location one can get alerts for; [isActive] when the user follows it, [isLoading] while a
 * change of it is on its way to the server.
 */
data class CustomAlert(
    val id: String,
    val name: String,
    val type: CustomAlertType,
    val isActive: Boolean,
    val isLoading: Boolean = false
)
