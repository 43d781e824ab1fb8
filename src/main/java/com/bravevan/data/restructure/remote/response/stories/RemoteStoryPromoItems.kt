/*
 * Holds a promo item's required "basic" object, which is read from and written to JSON through
 * Moshi.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStoryPromoItems(
        @Json(name = "basic")
        val basic: RemoteStoryPromoBasic
)
