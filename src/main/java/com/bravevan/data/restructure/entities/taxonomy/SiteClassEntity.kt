/*
 * Holds five optional strings, each null unless supplied when constructed.
 */
package com.bravevan.data.restructure.entities.taxonomy

class SiteClassEntity(
    val siteDescription: String? = null,
    val siteKeywords: String? = null,
    val siteTitle: String? = null,
    val headline: String? = null,
    val siteSection: String? = null,
)
