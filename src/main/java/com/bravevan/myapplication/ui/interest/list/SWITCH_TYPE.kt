/*
 * Names the switches whose new state the list forwards.
 */
package com.bravevan.myapplication.ui.interest.list

enum class SWITCH_TYPE {
    EMAIL, EXCLUDE_SPORTS
}
