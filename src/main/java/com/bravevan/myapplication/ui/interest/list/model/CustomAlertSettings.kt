package com.bravevan.myapplication.ui.interest.list.model

/** The alert settings list: the followed [alerts] and the e-mail and exclude-sports switches. */
data class CustomAlertSettings(
    val alerts: List<CustomAlert>,
    val email: Boolean,
    val excludeSports: Boolean
)
