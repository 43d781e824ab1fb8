/*
 * Two kinds an InterestEntity can take: a topic or a location.
 */
package com.bravevan.cache.database.entities.taxonomy

enum class InterestType {
    TOPIC, LOCATION
}
