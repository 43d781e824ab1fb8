/*
 * Pairs two optional lists of nullable strings, both null unless given.
 */
package com.bravevan.data.restructure.entities.taxonomy

class AncestorsEntity(
    val default: List<String?>? = null,
    val ellipsis: List<String?>? = null,
)
