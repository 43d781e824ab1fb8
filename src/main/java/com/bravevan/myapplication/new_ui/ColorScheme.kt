package com.bravevan.myapplication.new_ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

private val Primary = Color(0xFF1A3D6D)

/** The app's Material 3 colours: its brand blue on the light or the dark scheme. */
fun getColorScheme(darkTheme: Boolean): ColorScheme =
    if (darkTheme) darkColorScheme(primary = Color(0xFF9CC2F5)) else lightColorScheme(primary = Primary)
