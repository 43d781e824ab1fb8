/*
 * Names four setting kinds as enum constants, with no values attached.
 */
package com.bravevan.myapplication.ui.setting

enum class Key {
    NOTIFICATION,
    AD,
    NIGHT_MODE,
    CUSTOM_ALERT
}
