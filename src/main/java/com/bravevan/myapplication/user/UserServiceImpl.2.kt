package com.bravevan.myapplication.user

import com.bravevan.data.restructure.repository.piano.Transaction
import com.android.billingclient.api.Purchase

/**
 * Copies the billing purchase fields unchanged; pianoId takes pianoToken, and googleId is always
 * left as an empty string.
 */
fun Purchase.toTransaction(
    pianoToken: String,
    termId: String,
    productId: String
): Transaction =
    Transaction(
        developerPayload = developerPayload,
        orderId = orderId,
        packageName = packageName,
        purchaseTime = purchaseTime,
        purchaseState = purchaseState,
        purchaseToken = purchaseToken,
        isAutoRenewing = isAutoRenewing,
        signature = signature,
        pianoId = pianoToken,
        googleId = "",
        termId = termId,
        productId = productId
    )
