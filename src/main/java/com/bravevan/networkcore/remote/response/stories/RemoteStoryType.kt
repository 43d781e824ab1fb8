/*
 * Story kinds stored as plain strings through RemoteStoryTypeSerializer, which falls back to
 * UNKNOWN for unmatched input.
 */
package com.bravevan.networkcore.remote.response.stories

import kotlinx.serialization.Serializable

@Serializable(with = RemoteStoryTypeSerializer::class)
enum class RemoteStoryType {
    LEAD,
    TYPE_ONLY,
    AUTO,
    SECONDARY,
    LATEST,
    UNKNOWN
}
