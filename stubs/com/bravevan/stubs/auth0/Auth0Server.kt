// Stand-in for the Auth0 tenant the current app signs in to (Auth0's Android library is the real package; the tenant
// is a service this machine can't reach). One application and one account, read on every request from an editable
// JSON file (stubs/content-data/auth0-account.json: client_id, user_id, email, password, name). It does the tenant's
// part of the web login for that account: /authorize shows a login form (e-mail and password); the form's post answers
// the app's redirect URI with a one-time authorization code, or with Auth0's error form (error=access_denied) when the
// e-mail or password is wrong; /oauth/token exchanges the code (PKCE, S256) for an access token and an RS256 id token
// (issuer, audience = the client id, the nonce the app sent, expiry) signed with a key pair made at start, whose public
// key /.well-known/jwks.json gives; /v2/logout goes back to the app's returnTo URL. It grants no subscription.
// It serves HTTPS on localhost with the certificate of stubs/tls/localhost.p12 (password "changeit"), which the JVMs of
// the tests and the start command trust through javax.net.ssl.trustStore; the app takes its domain from the system
// property "auth0.domain" (see [domain]).
package com.bravevan.stubs.auth0

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class Auth0Server(private val accountFile: File, keyStore: File = defaultKeyStore(), port: Int = 0) {

    private val server: HttpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val signingKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val keyId = UUID.randomUUID().toString()
    private val random = SecureRandom()

    /** The authorize requests whose login form is shown, by the form's transaction id. */
    private val logins = ConcurrentHashMap<String, Map<String, String>>()

    /** The codes given and not exchanged yet: the authorize request each answers and when the user logged in. */
    private val codes = ConcurrentHashMap<String, Pair<Map<String, String>, Long>>()

    /** The app's "auth0.domain" setting, e.g. "localhost:41234". */
    val domain: String get() = "localhost:${server.address.port}"

    /** The tenant's address, as the app's Auth0 library makes it of the domain (the id tokens' issuer). */
    val baseUrl: String get() = "https://$domain/"

    init {
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD) } }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        val tls = SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
        // The JDK's TLS sets its curves up on first use, from the first security provider; the Android host (Robolectric)
        // later puts Conscrypt first, which can't set all of them up, so the JDK's is set up now
        tls.createSSLEngine()
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", e.toString())
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): Auth0Server = apply { server.start() }

    fun stop() = server.stop(0)

    @Suppress("UNCHECKED_CAST")
    private fun account(): Map<String, String> = json.fromJson(accountFile.readText()) as Map<String, String>

    private fun handle(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery)
        when (exchange.requestURI.path) {
            "/authorize" -> authorize(exchange, query)
            "/u/login" -> login(exchange, form(exchange.requestBody.readBytes().decodeToString()))
            "/oauth/token" -> token(exchange)
            "/.well-known/jwks.json" -> jwks(exchange)
            "/v2/logout" -> {
                if (query["client_id"] != account()["client_id"]) return page(exchange, 400, "Unknown client", "")
                val returnTo = query["returnTo"] ?: return page(exchange, 200, "You are logged out", "")
                redirect(exchange, returnTo)
            }
            else -> send(exchange, 404, "text/plain", "no such page")
        }
    }

    /** The login form of an authorization code request with PKCE from the tenant's application. */
    private fun authorize(exchange: HttpExchange, request: Map<String, String>) {
        if (request["client_id"] != account()["client_id"] || request["redirect_uri"].isNullOrEmpty())
            return page(exchange, 400, "Unknown client or callback URL", "")
        if (request["response_type"] != "code" || request["code_challenge_method"] != "S256" || request["code_challenge"].isNullOrEmpty())
            return redirect(exchange, callback(request, "error" to "invalid_request", "error_description" to "An authorization code request with PKCE (S256) is expected."))
        val transaction = randomString()
        logins[transaction] = request
        page(exchange, 200, "Log in", """
            <form method="post" action="/u/login">
            <input type="hidden" name="state" value="$transaction">
            <input type="email" name="username" placeholder="Email address">
            <input type="password" name="password" placeholder="Password">
            <button type="submit">Continue</button>
            </form>""".trimIndent())
    }

    private fun login(exchange: HttpExchange, form: Map<String, String>) {
        val request = logins.remove(form["state"]) ?: return page(exchange, 400, "This login has expired", "")
        val account = account()
        if (form["username"]?.trim()?.lowercase() != account["email"]?.lowercase() || form["password"] != account["password"])
            return redirect(exchange, callback(request, "error" to "access_denied", "error_description" to "Wrong email or password."))
        val code = randomString()
        codes[code] = request to System.currentTimeMillis() / 1000
        redirect(exchange, callback(request, "code" to code))
    }

    @Suppress("UNCHECKED_CAST")
    private fun token(exchange: HttpExchange) {
        val body = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as Map<String, Any?>
        val (request, authTime) = codes.remove(body["code"])
            ?.takeIf { body["grant_type"] == "authorization_code" && it.first["client_id"] == body["client_id"] && it.first["redirect_uri"] == body["redirect_uri"] }
            ?: return error(exchange, "invalid_grant", "Invalid authorization code")
        val verifier = (body["code_verifier"] as? String ?: "").toByteArray()
        if (base64Url(MessageDigest.getInstance("SHA-256").digest(verifier)) != request["code_challenge"])
            return error(exchange, "invalid_grant", "Failed to verify code verifier")
        val account = account()
        val now = System.currentTimeMillis() / 1000
        val claims = mapOf(
            "iss" to baseUrl, "sub" to account["user_id"], "aud" to request["client_id"], "iat" to now, "exp" to now + EXPIRES_IN,
            "auth_time" to authTime, "nonce" to request["nonce"], "name" to account["name"], "email" to account["email"]
        ).filterValues { it != null }
        send(exchange, 200, "application/json", json.toJson(mapOf(
            "access_token" to randomString(), "id_token" to idToken(claims), "token_type" to "Bearer",
            "expires_in" to EXPIRES_IN, "scope" to request["scope"]
        )))
    }

    /** A JWT of [claims] signed with RS256 by this start's key. */
    private fun idToken(claims: Map<String, Any?>): String {
        val header = json.toJson(mapOf("alg" to "RS256", "typ" to "JWT", "kid" to keyId))
        val content = base64Url(header.toByteArray()) + "." + base64Url(json.toJson(claims).toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(signingKeys.private); update(content.toByteArray()) }.sign()
        return content + "." + base64Url(signature)
    }

    private fun jwks(exchange: HttpExchange) {
        val key = signingKeys.public as RSAPublicKey
        fun unsigned(n: BigInteger) = n.toByteArray().let { if (it[0].toInt() == 0) it.copyOfRange(1, it.size) else it }
        send(exchange, 200, "application/json", json.toJson(mapOf("keys" to listOf(mapOf(
            "kty" to "RSA", "use" to "sig", "alg" to "RS256", "kid" to keyId,
            "n" to base64Url(unsigned(key.modulus)), "e" to base64Url(unsigned(key.publicExponent))
        )))))
    }

    /** The app's redirect URI with [values] and the state of its [request]. */
    private fun callback(request: Map<String, String>, vararg values: Pair<String, String>): String =
        request["redirect_uri"] + "?" + (values.toList() + listOfNotNull(request["state"]?.let { "state" to it }))
            .joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, "UTF-8").replace("+", "%20") }

    /** Auth0's error form for the Authentication API. */
    private fun error(exchange: HttpExchange, error: String, description: String) =
        send(exchange, 403, "application/json", json.toJson(mapOf("error" to error, "error_description" to description)))

    private fun page(exchange: HttpExchange, status: Int, title: String, body: String) =
        send(exchange, status, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><title>$title</title></head><body>\n<h1>$title</h1>\n$body\n</body></html>")

    private fun redirect(exchange: HttpExchange, location: String) {
        exchange.responseHeaders.add("Location", location)
        send(exchange, 302, "text/plain", "")
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun form(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to "" else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()

    private fun randomString(): String = ByteArray(24).also { random.nextBytes(it) }.let { base64Url(it) }

    private fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    companion object {
        private val PASSWORD = "changeit".toCharArray()
        private const val EXPIRES_IN = 86_400L

        /** stubs/tls/localhost.p12 above the working directory. */
        fun defaultKeyStore(): File = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/tls/localhost.p12") }.firstOrNull { it.isFile }
            ?: error("no stubs/tls/localhost.p12 above ${File("").absolutePath}")

        /** Arguments: `[port] [account file]`; port 0 (the default) takes any free port. Prints the domain. */
        @JvmStatic
        fun main(args: Array<String>) {
            val account = args.getOrNull(1)?.let { File(it) } ?: File(defaultKeyStore().parentFile.parentFile, "content-data/auth0-account.json")
            val server = Auth0Server(account, port = args.getOrNull(0)?.toInt() ?: 0).start()
            println("Auth0 stand-in ${server.baseUrl} (auth0.domain=${server.domain}) for ${account.absolutePath}")
        }
    }
}
