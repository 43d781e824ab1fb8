/*
 * Holds three optional strings, all null unless passed in.
 */
package com.bravevan.data.restructure.entities.taxonomy

class NavigationEntity(
    val navTitle: String? = null,
    val navDisplay: String? = null,
    val isThisLinkOrSection: String? = null,
)
