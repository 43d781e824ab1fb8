/*
 * Gives the start index of the first regex match, or -1 without a match.
 */
package com.bravevan.data.restructure.utils

inline fun CharSequence.indexOf(regex: Regex): Int {
    return regex.find(this)?.range?.first ?: -1
}
