/*
 * As a data class, equality, hashCode, copy and toString use all eleven constructor fields, each
 * optional and null by default. parentRemote and additionalPropertiesRemote hold plain classes
 * that compare by identity, so two sections built with separate but equal nested values are
 * unequal.
 */
package com.bravevan.data.restructure.entities.taxonomy

data class SectionsEntity(
    val id: String? = null,
    val website: String? = null,
    val type: String? = null,
    val version: String? = null,
    val name: String? = null,
    val sectionDescription: String? = null,
    val path: String? = null,
    val parentID: String? = null,
    val parentRemote: PrimarySectionParentEntity? = null,
    val additionalPropertiesRemote: PrimarySectionAdditionalPropertiesEntity? = null,
    val websiteSectionID: String? = null,
)
