package com.bravevan.data.restructure.remote.response.taxanomy

/**
 * Marks a taxonomy list field with the kind of taxonomy it holds.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class TaxonomyType(val type: TaxonomyTypes)
