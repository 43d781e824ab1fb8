/*
 * Two optional strings, each null by default; unlike AncestorsEntity, these are single values, not
 * lists.
 */
package com.bravevan.data.restructure.entities.taxonomy

class OriginalParentEntity(
    val default: String? = null,
    val ellipsis: String? = null,
)
