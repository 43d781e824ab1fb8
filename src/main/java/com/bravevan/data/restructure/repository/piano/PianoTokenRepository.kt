/*
 * Fetches a Piano token for a signed user id. getToken sends the uid, its signature and the
 * signature timestamp, plus a flag chosen by device type. It reads the raw response body as a
 * string and parses it with PianoTokenAdapter and a fresh Moshi instance.
 */
package com.bravevan.data.restructure.repository.piano

import com.bravevan.data.restructure.datasource.piano.RemotePianoTokenDataSource
import com.bravevan.data.restructure.remote.response.piano.cale.PianoTokenAdapter
import com.bravevan.data.restructure.remote.response.piano.cale.RemotePianoToken
import com.bravevan.data.restructure.utils.isTablet
import com.squareup.moshi.Moshi

class PianoTokenRepository(
    private val remoteDataSource: RemotePianoTokenDataSource,
) {
    suspend fun getToken(uidSignature: String, uid: String, signatureTimestamp: String): RemotePianoToken{

        val params = mapOf(
            "uid" to uid,
            "uidsignature" to uidSignature,
            "signaturetimestamp" to signatureTimestamp,
            "bit" to if(isTablet()) "8" else "4"
        )
        // If the parse yields null, !! throws a NullPointerException.
        return remoteDataSource.getPianoToken(params).string().let { response ->
            PianoTokenAdapter(Moshi.Builder().build()).fromJson(response)!!
        }
    }
}
