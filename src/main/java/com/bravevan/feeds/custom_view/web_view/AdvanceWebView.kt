/*
 * Renders one story's embedded post or HTML inside a WebView and sizes the view's height to fit
 * the rendered content. initWebView stores the story, installs a client the first time it is
 * called, and picks a loader by embed type. For non-Twitter content, the page-finished callback
 * waits, then resizeWebView asks the page for its height through JavaScript and writes it into
 * layoutParams. For Twitter, an empty template is loaded, the widgets script is downloaded on a
 * background coroutine, and the rendered tweet reports its height back through a JavaScript
 * interface. The story must be set through initWebView before any loader or resizeWebView runs.
 */
package com.bravevan.feeds.custom_view.web_view

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bravevan.data.restructure.remote.response.stories.EmbedType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.getDp

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class AdvanceWebView(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {

    companion object {
        private const val BASE_URL = "https://www.newsapp.example/"
        private const val TWITTER_WIDGETS = "https://platform.twitter.com/widgets.js"
        private const val TWITTER_HTML_TEMPLATE =
            "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></head><body><div id='wrapper'></div></body></html>"
        private const val CREATE_TWEET_SCRIPT =
            "\n                    twttr.widgets.createTweet(\n                        '%s',\n                        document.getElementById('wrapper'),\n                        { align: 'center' }\n                    ).then(el => {\n                        android.changeHeight(el.offsetHeight.toString())\n                    });\n                "
        /**
         * The script's last expression is the value returned to evaluateJavascript: the largest of
         * the body and document heights in CSS pixels.
         */
        private const val PAGE_HEIGHT_SCRIPT =
            "\n                     var body = document.body,\n                     html = document.documentElement;\n                     Math.max( body.scrollHeight, body.offsetHeight, html.clientHeight, html.scrollHeight, html.offsetHeight );\n               "
    }

    /**
     * Only the tweet widget download runs here, which keeps the blocking network call off the main
     * thread.
     */
    val webviewScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Reading this before initWebView throws UninitializedPropertyAccessException, and
     * resizeWebView reads it.
     */
    lateinit var story: StoryItem

    init {
        // Remote debugging is on only for debuggable builds; a null context gives flags 0, so it
        // stays off.
        setWebContentsDebuggingEnabled(
            ((context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        settings.setAppCachePath(context?.cacheDir.toString())
        settings.setAppCacheEnabled(true)
        webChromeClient = WebChromeClient()
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        isScrollContainer = true
        // Do not let user scroll content
        setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }
    }

    fun initWebView(story: StoryItem) {
        this.story = story
        // The tag marks that setup has run, so later calls only replace story and never reload the
        // page.
        if (tag == null) {
            tag = false
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // This checks the story passed to the first call, not the current field.
                    if (story.embed?.type != EmbedType.TWITTER) {
                        // The 3000 ms delay gives embedded scripts time to lay out before the
                        // height is measured.
                        view.postDelayed({
                            resizeWebView()
                        }, 3000)
                    }
                }

                // Returning true blocks every navigation the loaded page starts, so link clicks
                // never leave the embed.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    return true
                }
            }
            when (story.embed?.type) {
                EmbedType.TWITTER -> handleTwitter()
                EmbedType.YOUTUBE -> handleYoutube()
                EmbedType.FACEBOOK -> handleFacebook()
                EmbedType.INSTAGRAM -> handleInstagram()
                else -> handleOthers()
            }
        }
    }

    internal fun resizeWebView() {
        if (story.embed?.type != EmbedType.TWITTER) {
            // The readyState result is ignored; this call only chains the height query into its
            // callback.
            evaluateJavascript("document.readyState",
                ValueCallback<String> {
                    evaluateJavascript(
                        PAGE_HEIGHT_SCRIPT.trimIndent(),
                        ValueCallback<String> {
                            // A non-numeric result such as "null" leaves the height unchanged; a
                            // result of 480 passes 500 to getDp.
                            it.toIntOrNull()?.let { originalHeight ->
                                layoutParams.height = (originalHeight + 20).getDp()
                                requestLayout()
                            }
                        })
                })
        }
    }

    private fun handleYoutube() {
        // Each fixed width attribute, for example width="560", becomes width="100%" so the player
        // fills the view; the height is kept.
        loadDataWithBaseURL(
            null,
            story.embed?.html?.replace("width=\"[0-9]+\"".toRegex(), "width=\"100%\""),
            "text/html",
            "utf-8",
            null
        )
    }

    private fun handleFacebook() {
        loadDataWithBaseURL(
            null,
            story.embed?.html,
            "text/html",
            "utf-8",
            null
        )
    }

    private fun handleInstagram() {
        // Pages loaded from data have no http origin, so a scheme-relative script URL is given an
        // explicit https scheme.
        loadDataWithBaseURL(
            null,
            story.embed?.html
                ?.replace(
                    "\"//platform.instagram.com/en_US/embeds.js",
                    "\"https://platform.instagram.com/en_US/embeds.js"
                ),
            "text/html",
            "utf-8",
            null
        )
    }

    private fun handleOthers() {
        // With no embed URL, the story body is loaded as data, and scheme-relative asset links get
        // https for the same reason as in handleInstagram.
        if (story.embed?.url == null) {
            loadDataWithBaseURL(
                null,
                story.content?.replace(
                    "\"//assets.documentcloud.org",
                    "\"https://assets.documentcloud.org"
                ),
                "text/html",
                "utf-8",
                null
            )
        } else {
            loadUrl(story.embed?.url)
        }
    }

    // To load Tweet, I follow the method below
    // Step 1: load html template first
    // Step 2: inject Twitter Widgets (https://platform.twitter.com/widgets.js)
    // Step 3: Add interface to change the height of webview after Tweet is fully loaded.
    private fun handleTwitter() {
        // The page sees this object as window.android. Its method is called from the promise in
        // CREATE_TWEET_SCRIPT on a bridge thread rather than the UI thread, hence the post. A
        // non-numeric height makes parseInt throw.
        addJavascriptInterface(object {
            @JavascriptInterface
            fun changeHeight(height: String) {
                val newHeight = (Integer.parseInt(height) + 20).getDp()
                post {
                    layoutParams.height = newHeight
                    requestLayout()
                }
            }
        }, "android")
        loadDataWithBaseURL(BASE_URL, TWITTER_HTML_TEMPLATE, "text/html", "utf-8", null)
        webviewScope.launch {
            try {
                // The id is the text after the last slash, so ".../status/123" gives "123"; a URL
                // with no slash is used whole.
                val tweetId = story.embed?.url?.run {
                    val index = lastIndexOf('/')
                    substring(index + 1)
                }
                val widgetsScript = getTwitterWidgetContent()
                // WebView calls must run on the main thread, so all script injection switches
                // there.
                withContext(Dispatchers.Main) {
                    evaluateJavascript(widgetsScript, null)
                    evaluateJavascript("twttr.widgets.load();", null)
                    // Keep the id inside the quoted JS string literal
                    val safeTweetId = tweetId?.replace("\\", "\\\\")?.replace("'", "\\'")
                    // The escaped id replaces %s inside the quoted createTweet argument.
                    evaluateJavascript(String.format(CREATE_TWEET_SCRIPT, safeTweetId), null)
                }
            } catch (e: Exception) {
                Log.e("", "")
            }
        }
    }

    @Throws(IOException::class)
    internal fun getTwitterWidgetContent(): String? {
        val request = Request.Builder()
            .get()
            .url(TWITTER_WIDGETS)
            .build()
        // execute blocks until the full response arrives, and a new client is built on every call;
        // a missing body returns null.
        val response = OkHttpClient.Builder().build().newCall(request).execute()
        return response.body?.string()
    }
}
