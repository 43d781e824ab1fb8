package com.bravevan.domain.repository

import android.content.Context
import android.util.Base64
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.networkcore.remote.cale.CaleRemoteDataSource
import com.bravevan.stubs.content.ContentServer
import java.io.File
import java.nio.file.Files
import java.util.Date
import okhttp3.OkHttpClient

/**
 * For the tests of the signed-in content calls: the content stand-in over a copy of its data (the calls
 * write to it), the Auth0 credentials store of the app (signed in or not) and the repository on both.
 */
class SignedInContent(private val context: Context) {

    val dataDir: File = Files.createTempDirectory("content-data").toFile().also {
        ContentServer.defaultDataDir().copyRecursively(it)
    }
    val server: ContentServer = ContentServer(dataDir).start()
    val credentialsManager = CredentialsManager(AuthenticationAPIClient(Auth0(context)), SharedPreferencesStorage(context))

    init {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
    }

    /** Signs a reader in: an id token (unsigned JWT) that expires in an hour. */
    fun signIn() {
        val expires = Date(System.currentTimeMillis() + 3_600_000)
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val idToken = part("""{"alg":"none"}""") + "." + part("""{"sub":"reader","exp":${expires.time / 1000}}""") + ".x"
        credentialsManager.saveCredentials(Credentials(idToken, "access", "Bearer", null, expires, "openid"))
    }

    fun repository() = InterestRepository(
        CaleRemoteDataSource(OkHttpClient.Builder().addInterceptor(BaseUrlInterceptor()).build()),
        credentialsManager,
        AffiliateInfo("sampleaffiliate", "sa", "0", "samplenews", "samplenews", 0, false, false)
    )

    fun stop() {
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
        dataDir.deleteRecursively()
    }
}
