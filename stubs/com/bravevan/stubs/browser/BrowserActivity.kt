// Stand-in for the phone's web browser, which Robolectric (the Android host) lacks: the manifest declares it for VIEW
// of http and https pages, so Auth0's library finds a browser for its web login. It loads the page of its intent,
// shows the page's heading and texts and its form as plain fields (hidden fields kept) and a button, posts the form
// (the login form is a posted one) and follows redirects; a redirect to an address that is no web page (the app's
// callback) is handed on by VIEW intent, as a phone's browser does, and the browser closes.
package com.bravevan.stubs.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.util.concurrent.Executors
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class BrowserActivity : Activity() {

    private val client = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()
    private val network = Executors.newSingleThreadExecutor()
    private lateinit var page: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(page)
        open(Request.Builder().url(intent.dataString!!).build())
    }

    override fun onDestroy() {
        network.shutdown()
        super.onDestroy()
    }

    private fun open(request: Request) {
        network.execute {
            val result = runCatching {
                client.newCall(request).execute().use { Triple(it.code, it.header("Location"), it.body?.string().orEmpty()) }
            }
            runOnUiThread {
                result.onFailure { show(request.url, "<h1>This page can't be reached</h1><p>${it.message}</p>") }
                    .onSuccess { (code, location, html) ->
                        if (code in 300..399 && location != null) follow(request.url, location) else show(request.url, html)
                    }
            }
        }
    }

    private fun follow(from: HttpUrl, location: String) {
        val next = from.resolve(location)
        if (next != null) return open(Request.Builder().url(next).build())
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE))
        finish()
    }

    /** The page's h1 and p texts, then its first form. */
    private fun show(url: HttpUrl, html: String) {
        page.removeAllViews()
        Regex("<(h1|p)[^>]*>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL).findAll(html).forEach {
            page.addView(TextView(this).apply { text = it.groupValues[2].replace(Regex("<[^>]*>"), "").trim() })
        }
        val form = Regex("<form([^>]*)>(.*?)</form>", RegexOption.DOT_MATCHES_ALL).find(html) ?: return
        val hidden = mutableMapOf<String, String>()
        val fields = mutableMapOf<String, EditText>()
        Regex("<input([^>]*)>").findAll(form.groupValues[2]).map { attributes(it.groupValues[1]) }.forEach { input ->
            val name = input["name"] ?: return@forEach
            if (input["type"] == "hidden") hidden[name] = input["value"].orEmpty()
            else fields[name] = EditText(this).apply {
                hint = input["placeholder"] ?: name
                setText(input["value"].orEmpty())
                if (input["type"] == "password") inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                page.addView(this)
            }
        }
        val action = attributes(form.groupValues[1])
        val label = Regex("<button[^>]*>(.*?)</button>", RegexOption.DOT_MATCHES_ALL).find(form.groupValues[2])?.groupValues?.get(1)
        page.addView(Button(this).apply {
            text = label?.trim() ?: "Submit"
            setOnClickListener {
                val body = FormBody.Builder().apply {
                    hidden.forEach { (name, value) -> add(name, value) }
                    fields.forEach { (name, field) -> add(name, field.text.toString()) }
                }.build()
                val target = url.resolve(action["action"] ?: "") ?: url
                open(Request.Builder().url(target).post(body).build())
            }
        })
    }

    private fun attributes(tag: String): Map<String, String> =
        Regex("([a-zA-Z-]+)=\"([^\"]*)\"").findAll(tag).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
}
