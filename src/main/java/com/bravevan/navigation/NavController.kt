package com.bravevan.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafe(
    currDestination: Int,
    navDirection: NavDirections
) {
    // navigate throws IllegalArgumentException when the action can't be resolved from the current
    // destination; it is swallowed so the call does nothing.
    try {
        navigate(navDirection)
    } catch (ex: IllegalArgumentException) {
    }
}
