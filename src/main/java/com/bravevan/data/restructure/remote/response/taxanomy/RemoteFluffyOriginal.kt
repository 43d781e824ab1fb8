/*
 * Holds one record decoded from JSON by Moshi, mapping underscore-prefixed keys such as "_id",
 * "_admin" and "_website" to plain property names, with nested objects for site, navigation,
 * parent, ancestors and order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All properties are nullable and default to null, so keys missing from the JSON leave those
 * fields null.
 */
@JsonClass(generateAdapter = true)
data class RemoteFluffyOriginal(
    @Json(name = "_id")
    val id: String? = null,
    @Json(name = "site")
    val remoteSite: RemoteSiteClass? = null,
    @Json(name = "_admin")
    val remoteAdmin: RemoteAdmin? = null,
    @Json(name = "navigation")
    val remoteNavigation: RemoteNavigation? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "_website")
    val website: String? = null,
    @Json(name = "parent")
    val parentRemote: RemoteOriginalParent? = null,
    @Json(name = "ancestors")
    val remoteAncestors: RemoteAncestors? = null,
    @Json(name = "inactive")
    val inactive: Boolean? = null,
    @Json(name = "order")
    val remoteOrder: RemoteOrder? = null,
    @Json(name = "node_type")
    val nodeType: String? = null
)
