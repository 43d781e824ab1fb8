/*
 * Decides whether the user has a granted Piano subscription by fetching term conversions for the
 * stored Piano token. checkSubscribe wraps getConversions in a flow that runs on the IO
 * dispatcher. It emits true as soon as one conversion carries granted user access, and false
 * otherwise. Errors are caught by handleErrors and end the flow.
 */
package com.bravevan.data.restructure.repository.piano

import com.bravevan.data.restructure.datasource.piano.RemotePianoPurchaseVerificationDataSource
import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversionSuccess
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PianoRepositoryImpl(
    private val purchaseVerificationDataSource: RemotePianoPurchaseVerificationDataSource,
    val prefs: Prefs
) : PianoRepository {
    override suspend fun checkSubscribe(onFinish: (Throwable) -> Unit): Flow<Boolean> {
        return flow {
            getConversions().also {
                if (it is RemoteTermConversionSuccess) {

                    if (it.conversions.isEmpty()) {
                        emit(false)
                    }

                    it.conversions.forEach { terms ->

                        terms.userAccess?.let { access ->
                            if (access.granted) {

                                // Returning from the flow builder skips the false at the end, so
                                // true is the last value emitted.
                                emit(true)
                                return@flow
                            }

                        }
                    }
                    emit(false)

                } else {
                    // Any response other than RemoteTermConversionSuccess counts as not
                    // subscribed.
                    emit(false)
                    return@flow
                }
            }
        }.handleErrors {

        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sends the stored Piano token as the user reference. When called from checkSubscribe, it runs
     * on the IO dispatcher through that flow's flowOn.
     */
    suspend fun getConversions(): RemoteTermConversion {
        val body = mapOf(
            "aid" to "",
            "user_ref" to prefs.pianoToken,

            )
        return purchaseVerificationDataSource.getConversions(body)
    }
}
