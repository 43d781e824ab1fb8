/*
 * Lists the taxonomy categories, each paired with a fixed string prefix.
 */
package com.bravevan.networkcore.remote.response.taxanomy

enum class TaxonomyTypes(val prefix: String) {
    NAMED_ENTITIES("named"),
    AUXILIARIES("auxillary"),
    TOPICS("topic"),
    TAGS("tags"),
}
