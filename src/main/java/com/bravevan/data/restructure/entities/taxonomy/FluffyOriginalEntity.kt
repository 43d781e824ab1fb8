/*
 * Groups eleven optional fields, all null by default, several of them nested holders such as
 * AdminEntity and AncestorsEntity; inactive is a nullable Boolean, so null stays distinct from
 * false.
 */
package com.bravevan.data.restructure.entities.taxonomy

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
