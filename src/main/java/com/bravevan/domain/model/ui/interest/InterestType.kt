/*
 * Two interest kinds, each carrying a lowercase type string.
 */
package com.bravevan.domain.model.ui.interest

enum class InterestType(val type: String) {
    TOPIC(type = "topic"),
    LOCATION(type = "location");

    companion object {
        fun fromType(type: String): InterestType {
            // The check is a case-insensitive match on "topic". Every other string, even an empty
            // one, falls back to LOCATION.
            return if (type.lowercase() == TOPIC.name.lowercase())
                TOPIC
            else
                LOCATION
        }
    }
}
