package com.bravevan.myapplication.utils

import javax.inject.Inject

/**
 * Makes a market value (abbreviation, app name, affiliate) safe as one segment of an ad unit path:
 * only letters, digits, '.', '_' and '-' are kept, so "My App/x" becomes "MyAppx".
 */
class InputSanitizer @Inject constructor() {
    fun sanitizeInput(input: String): String = input.replace(Regex("[^A-Za-z0-9._-]"), "")
}
