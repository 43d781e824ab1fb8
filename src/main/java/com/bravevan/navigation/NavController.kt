package com.bravevan.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafe(
    currDestination: Int,
    navDirection: NavDirections
) {
    // navigate throws IllegalArgumentException when the action can't be resolved from the current
    // destination; it is swallowed so the call does nothing. A global action resolves from any
    // destination, so it is only taken from currDestination.
    try {
        if (currentDestination?.id == currDestination || graph.getAction(navDirection.actionId) == null) navigate(navDirection)
    } catch (ex: IllegalArgumentException) {
    }
}
