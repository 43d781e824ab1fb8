package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialInfo

/**
 * Marks a taxonomy list with the kind of term it holds. As a SerialInfo annotation it is kept in
 * the property's serial descriptor, so code working on RemoteTaxonomy.serializer().descriptor can
 * read the type (and its prefix) of each element with getElementAnnotations.
 */
@OptIn(ExperimentalSerializationApi::class)
@SerialInfo
@Target(AnnotationTarget.PROPERTY)
annotation class TaxonomyType(val type: TaxonomyTypes)
