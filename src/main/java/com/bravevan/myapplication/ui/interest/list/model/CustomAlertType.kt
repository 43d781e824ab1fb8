/*
 * Enumerates the two custom alert kinds, TOPIC and LOCATION.
 */
package com.bravevan.myapplication.ui.interest.list.model

enum class CustomAlertType {
    TOPIC,
    LOCATION
}
