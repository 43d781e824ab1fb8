/*
 * Describes one taxonomy node for kotlinx.serialization, mapping JSON keys such as "_id", "_admin"
 * and "node_type" onto Kotlin properties. Each property is nullable and defaults to null, so a
 * payload that lacks any key still decodes and leaves that property null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nested site, admin, navigation, parent, ancestors and order values decode through their own
 * classes, which must also be serializable for this class to compile.
 */
@Serializable
data class RemoteFluffyOriginal(
    @SerialName(value = "_id")
    val id: String? = null,
    @SerialName(value = "site")
    val remoteSite: RemoteSiteClass? = null,
    @SerialName(value = "_admin")
    val remoteAdmin: RemoteAdmin? = null,
    @SerialName(value = "navigation")
    val remoteNavigation: RemoteNavigation? = null,
    @SerialName(value = "name")
    val name: String? = null,
    @SerialName(value = "_website")
    val website: String? = null,
    @SerialName(value = "parent")
    val parentRemote: RemoteOriginalParent? = null,
    @SerialName(value = "ancestors")
    val remoteAncestors: RemoteAncestors? = null,
    @SerialName(value = "inactive")
    val inactive: Boolean? = null,
    @SerialName(value = "order")
    val remoteOrder: RemoteOrder? = null,
    @SerialName(value = "node_type")
    val nodeType: String? = null
)
