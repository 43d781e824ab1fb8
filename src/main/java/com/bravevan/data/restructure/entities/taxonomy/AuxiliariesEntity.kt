/*
 * Holds three optional strings, each null when omitted at construction.
 */
package com.bravevan.data.restructure.entities.taxonomy

class AuxiliariesEntity(
    val id: String? = null,
    val uid: String? = null,
    val name: String? = null,
)
