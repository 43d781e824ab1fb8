/*
 * Sends a store purchase transaction to the Piano verification data source and returns the term
 * conversion it gives back as a cold flow. getPianoTermConversion builds the request map, and
 * transactionToJson packs the purchase fields and their signature into one JSON string for it. The
 * network call runs only when the flow is collected, and it runs on the IO dispatcher. Exceptions
 * thrown upstream are caught by handleErrors, so a failed call ends the flow without emitting
 * anything.
 */
package com.bravevan.data.restructure.repository.piano

import com.bravevan.data.restructure.datasource.piano.RemotePianoPurchaseVerificationDataSource
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject

class PianoPurchaseRepository(
    private val purchaseVerificationDataSource: RemotePianoPurchaseVerificationDataSource
) {
    suspend fun getPianoTermConversion(
        transaction: Transaction, onFinish: (Throwable) -> Unit
    ): Flow<RemoteTermConversion> {
        // When transactionToJson fails, "fields" is null, so this map can hold a null value.
        val body = mapOf(
            "aid" to transaction.aid,
            "term_id" to transaction.pianoTermId,
            "user_token" to transaction.userToken,
            "user_provider" to USER_PROVIDER,
            "fields" to transactionToJson(transaction)
        )
        return flow {
            emit(purchaseVerificationDataSource.verify(body))


        }.handleErrors {

        }.flowOn(Dispatchers.IO)
    }

    private companion object {
        private const val RESPONSE_IN_APP_PURCHASE_DATA = "INAPP_PURCHASE_DATA"
        private const val RESPONSE_IN_APP_SIGNATURE = "INAPP_DATA_SIGNATURE"
        private const val USER_PROVIDER = "gigya"
    }

    private fun transactionToJson(transaction: Transaction) = try {
        JSONObject().apply {
            val inAppPurchaseDataObject = JSONObject()
            inAppPurchaseDataObject.put("developerPayload", transaction.developerPayload)
            inAppPurchaseDataObject.put("productId", transaction.productId)
            inAppPurchaseDataObject.put("orderId", transaction.orderId)
            inAppPurchaseDataObject.put("packageName", transaction.packageName)
            inAppPurchaseDataObject.put("purchaseTime", transaction.purchaseTime)
            inAppPurchaseDataObject.put("purchaseState", transaction.purchaseState)
            inAppPurchaseDataObject.put("purchaseToken", transaction.purchaseToken)
            inAppPurchaseDataObject.put("autoRenewing", transaction.autoRenewing)
            // The purchase data goes in as serialized JSON text, not as a nested object, next to
            // its signature under its own key.
            put(RESPONSE_IN_APP_PURCHASE_DATA, inAppPurchaseDataObject.toString())
            put(RESPONSE_IN_APP_SIGNATURE, transaction.signature)
        }.toString()
    } catch (e: Exception) {
        // Any failure while building the JSONObject gives null instead of being thrown to the
        // caller.
        null
    }


}
