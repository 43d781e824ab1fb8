/*
 * Wraps one optional string, parentDefault, which is null by default.
 */
package com.bravevan.data.restructure.entities.taxonomy

class PrimarySectionParentEntity(
    val parentDefault: String? = null,
)
