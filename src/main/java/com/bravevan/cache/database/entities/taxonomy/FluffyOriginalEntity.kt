/*
 * Holds one taxonomy node as a serializable record: its id, name, website, inactive flag and node
 * type, plus nested site, admin, navigation, parent, ancestor and order entities.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that is missing any key and leaves
 * that property null.
 */
@Serializable
class FluffyOriginalEntity(

    val id: String? = null,

    val remoteSite: SiteClassEntity? = null,

    val remoteAdmin: AdminEntity? = null,

    val remoteNavigation: NavigationEntity? = null,

    val name: String? = null,

    val website: String? = null,

    val parentRemote: OriginalParentEntity? = null,

    val remoteAncestors: AncestorsEntity? = null,

    val inactive: Boolean? = null,

    val remoteOrder: OrderEntity? = null,

    val nodeType: String? = null,
)
