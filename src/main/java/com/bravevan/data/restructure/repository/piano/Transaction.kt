/*
 * Holds one purchase record as an immutable value; every field is optional, so a partly filled
 * record can still be built.
 */
package com.bravevan.data.restructure.repository.piano

/**
 * Unset fields stay null, except purchaseState at 0 and autoRenewing at false.
 */
data class Transaction(
        val developerPayload: String? = null,
        val orderId: String? = null,
        val packageName: String? = null,
        val purchaseTime: Long? = null,
        val purchaseState: Int = 0,
        val purchaseToken: String? = null,
        val autoRenewing: Boolean = false,
        val signature: String? = null,
        val userToken: String? = null,
        val aid: String? = null,
        val pianoTermId: String? = null,
        val productId: String? = null
)
