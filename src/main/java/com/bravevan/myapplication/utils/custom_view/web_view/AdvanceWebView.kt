/*
 * A WebView that renders one story's embedded content, choosing how to load it from the embed
 * type. initWebView must run first: it stores the story, installs a WebViewClient that reports a
 * content height through the callback, and sends the story to one loader per embed type. Twitter
 * embeds load a skeleton page, fetch the Twitter widget script on an IO coroutine, then run it on
 * the main thread, and the page reports the tweet height back through a JavaScript bridge. Other
 * embeds report the WebView's content height three seconds after the page finishes loading.
 */
package com.bravevan.myapplication.utils.custom_view.web_view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.model.EmbedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class AdvanceWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : WebView(context, attrs, defStyle, defStyleRes) {
    /**
     * Pairs the IO dispatcher with a plain Job; getWebviewScope hands out this same scope, so
     * cancelling it outside also stops a pending Twitter fetch.
     */
    private val webviewScope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Read by the private loaders; touching it before initWebView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var story: StoryItem

    init {
        // Process-wide switch: turned on only when the app's manifest marks it debuggable.
        WebView.setWebContentsDebuggingEnabled(0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        setWebChromeClient(WebChromeClient())
        settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            allowContentAccess = true
            allowFileAccess = true
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        isScrollContainer = true
        // Returning true for move events keeps them from the WebView's own touch handling, so
        // drags don't scroll the content; taps and other events still pass through.
        setOnTouchListener { _, event ->
            event.action == MotionEvent.ACTION_MOVE
        }
    }

    /**
     * Later calls only replace the stored story; the client, callback and loaded content from the
     * first call stay.
     */
    fun initWebView(
        story: StoryItem,
        callback: (weight: Int) -> Unit
    ) {
        this.story = story

        //tag is use to prevent multiple initialize
        if (tag != null) return
        // Any non-null tag marks the view as set up, so the steps below run once per view.
        tag = false
        webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Default handling cancels the load on certificate errors.
                super.onReceivedSslError(view, handler, error)
            }

            // The story here is this call's parameter, captured by the client, not the property.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Non-Twitter embeds report their height after a fixed delay;
                // Twitter reports it through the JavaScript bridge.
                if (story.embed?.type != EmbedType.TWITTER)
                    // Example: the page finishes at time t and the callback gets contentHeight at
                    // t + 3000 ms.
                    view.postDelayed(
                        { callback(view.contentHeight) }, 3 * 1000
                    )

            }
            // Returning true stops the WebView from following any link on the path that uses this
            // overload.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String?
            ): Boolean {
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Redirects stay inside the WebView; other navigations open in a Custom Tab
                // instead.
                if (request?.isRedirect == true) {
                    request.url?.let { view?.loadUrl(it.toString()) }
                } else {
                    CustomTabsIntent.Builder().build().apply {
                        try {
                            request?.url?.let {
                                launchUrl(
                                    context,
                                    Uri.parse(it.toString())
                                )
                            }
                        } catch (e: ActivityNotFoundException) {
                            // With no app able to handle the URL, the link is dropped; true below
                            // still blocks it in the WebView.
                            return@apply
                        }
                    }
                }
                return true
            }
        }

        // A null embed or type falls to handleOthers, which then uses the story's content.
        when(story.embed?.type){
            EmbedType.TWITTER -> { handleTwitter(callback) }
            EmbedType.YOUTUBE -> { handleYoutube() }
            EmbedType.FACEBOOK -> { handleFacebook() }
            EmbedType.INSTAGRAM ->  { handleInstagram() }
            EmbedType.TIKTOK -> { handleTiktok() }
            else -> { handleOthers() }
        }
    }

    /**
     * Widths are forced to fill the view, e.g. width="325" becomes width="100%"; the TikTok origin
     * serves as base URL for the embed's relative links.
     */
    private fun handleTiktok(){
        story.embed?.html?.replace(Regex("width=\"[0-9]+\""), "width=\"100%\"")
            ?.let { loadDataWithBaseURL("https://www.tiktok.com/",it,"text/html","utf-8",null) }
    }

    private fun handleYoutube(){
        story.embed?.html?.replace(Regex("width=\"[0-9]+\""), "width=\"100%\"")
            ?.let { loadDataWithBaseURL("",it,"text/html","utf-8",null) }
    }

    private fun handleFacebook(){
        story.embed?.html?.let { loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
    }

    private fun handleInstagram(){
        // The protocol-relative script src is made absolute, so it doesn't rest on the page's base
        // URL, which is null here.
        story.embed?.html?.replace("\"//platform.instagram.com/en_US/embeds.js", "\"https://platform.instagram.com/en_US/embeds.js")
            ?.let { loadDataWithBaseURL(null, it,"text/html","utf-8",null) }
    }

    private fun handleOthers(){
        val data = if (story.embed?.url != null) {
            story.embed?.url
        }
        else
            story.content?.replace("\"//assets.documentcloud.org", "\"https://assets.documentcloud.org")
                ?.replace("\\\"", "\"")?.replace("http://", "https://")

        if (story.embed?.url != null){
            // A Facebook URL is HTML-encoded into a post template loaded under BASE_URL; any other
            // embed URL loads directly.
            if (story.embed?.url!!.contains("facebook", ignoreCase = true)) {
                val html = FACEBOOK_EMBED.format(TextUtils.htmlEncode(story.embed?.url))
                loadDataWithBaseURL(BASE_URL, html,"text/html","utf-8",null)
            }else{
                story.embed?.url?.let { loadUrl(it) }
            }

        } else{
            data?.let {
                // The bundled style.css is inlined into the page, so the content needs no base URL
                // to style itself.
                context.assets.open("style.css").bufferedReader().use {
                    val css = it.readText()
                    val html = """
                                    <html>
                                    <head>
                                        <style>
                                        $css
                                        </style>
                                    </head>
                                        <body>
                                        $data
                                        </body>
                                    </html>
                                """
                    loadDataWithBaseURL(null, html,"text/html","utf-8",null)
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun handleTwitter(callback: (weightInWebsite: Int) -> Unit){
        // The bridge is exposed to page scripts as window.android; CREATE_TWEET_SCRIPT calls
        // changeHeight.
        addJavascriptInterface(object {
            @JavascriptInterface
            fun changeHeight(height: String) {
                // Bridge methods run on a WebView background thread, so the callback is posted to
                // the UI thread; 20 px is added to the reported height, e.g. "480" gives 500.
                post { callback(height.toInt() + 20) }
            }
        }, "android")

        val html =
            "<html><head><meta name='viewport' content='width=device-width, " +
                    "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-sc" +
                    "alable=no'></head><body><div id='wrapper'></div></body></html>"

        // The empty wrapper div gives createTweet a mount point.
        loadDataWithBaseURL(BASE_URL, html,"text/html","utf-8",null)
        webviewScope.launch {
            try {
                val indexTweetId = story.embed?.url?.lastIndexOf('/')?: 0
                val tweetId = story.embed?.url?.substring(indexTweetId + 1)
                // Blocking network call, kept on the IO dispatcher; any failure lands in the catch
                // below and is only logged.
                val js = getTwitterWidgetContent()

                withContext(Dispatchers.Main) {
                    // The widget script is evaluated first because the next two calls use the
                    // twttr object it defines; they still run when no body came back.
                    if (js != null)
                        evaluateJavascript(js, null)
                    evaluateJavascript("twttr.widgets.load();", null)
                    // The id is escaped because the template puts it inside a single-quoted
                    // JavaScript string.
                    evaluateJavascript(CREATE_TWEET_SCRIPT.format(tweetId?.let { escapeJsString(it) }), null)
                }
            } catch (e: Exception) {
                Timber.e("handleTwitter webview ${e.localizedMessage}")
            }
        }
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder()
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003c")
                '>' -> sb.append("\\u003e")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * A new client per call; execute blocks the calling thread and throws on network failure, and
     * a missing body gives null.
     */
    private fun getTwitterWidgetContent(): String? {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().get().url(TWITTER_WIDGETS).build()
        val response = client.newCall(request).execute()
        return response.body?.string()
    }

    companion object {
        private const val BASE_URL = "https://www.localnews.example/"
        private const val TWITTER_WIDGETS = "https://platform.twitter.com/widgets.js"
        private const val TWITTER_HTML_TEMPLATE = "<html><head><meta name='viewport' content='width=device-width,\n" +
                "                                                  |initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-sc\n" +
                "                                                  |alable=no'></head><body><div id='wrapper'></div></body></html>"
        /**
         * The promise fires once the tweet renders and sends its pixel height to the bridge as a
         * string.
         */
        private const val CREATE_TWEET_SCRIPT =
            """
                    twttr.widgets.createTweet(
                        '%s',
                        document.getElementById('wrapper'),
                        { align: 'center' }
                    ).then(el => {
                        android.changeHeight(el.offsetHeight.toString())
                    });
                """
        private const val PAGE_HEIGHT_SCRIPT =
            """
                     var body = document.body,
                     html = document.documentElement;
                     Math.max( body.scrollHeight, body.offsetHeight, html.clientHeight, html.scrollHeight, html.offsetHeight );
               """
        private const val PAGE_WIDTH_SCRIPT =
            """
                     var body = document.body,
                     html = document.documentElement;
                     Math.max( body.scrollWidth, body.offsetWidth, html.clientWidth, html.scrollWidth, html.offsetWidth );
               """

        private const val FACEBOOK_EMBED =
            """
            <html>
            <body>
            
                <div id="fb-root"></div>
                
                <script async defer crossorigin="anonymous" src="https://connect.facebook.net/en_US/sdk.js#xfbml=1&version=v11.0" nonce="6K0BUejz"></script>
                
                <div class="fb-post" data-href="%s" data-width="500" data-show-text="true"></div>
            
            </body>
            </html>
        """
    }

    /**
     * Returns the same scope the Twitter loader launches into.
     */
    fun getWebviewScope(): CoroutineScope = webviewScope
}
