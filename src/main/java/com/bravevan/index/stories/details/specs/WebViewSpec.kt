/*
 * Shows one story's embedded content inside a Litho-mounted WebView whose height comes from a
 * prop. Measuring uses the full available width and the webViewHeight prop. Mounting builds a
 * WebView with JavaScript on and move gestures blocked. Binding picks a loading path by embed type
 * and reports content height through ChangeHeight. Most pages report it from a height query run 3
 * s after the page finishes; Twitter reports it from a JavaScript bridge once the tweet renders. A
 * non-null view tag marks a view that is already loaded, so binding it again skips the reload.
 */
package com.bravevan.index.stories.details.specs

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bravevan.data.restructure.remote.response.stories.EmbedType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.getDp
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.SizeSpec
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnBind
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.Prop

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

@MountSpec(isPureRender = true)
object WebViewSpec{

    private const val TWITTER_WIDGETS = "https://platform.twitter.com/widgets.js"
    private const val BASE_URL = "https://www.newsapp.example/"
    /**
     * Evaluates to the largest of the body and document heights; evaluateJavascript hands this
     * back as a string such as "1200", which resizeWebView parses.
     */
    private const val PAGE_HEIGHT_SCRIPT =  """
                 var body = document.body,
                 html = document.documentElement;
                 Math.max( body.scrollHeight, body.offsetHeight, html.clientHeight, html.scrollHeight, html.offsetHeight );
           """
    /**
     * String.format puts the tweet id in place of %s. The twttr object must already exist from the
     * widgets script, and android.changeHeight is the bridge object that handleTwitter registers
     * under the name "android".
     */
    private const val CREATE_TWEET_SCRIPT =  """
                twttr.widgets.createTweet(
                    '%s',
                    document.getElementById('wrapper'),
                    { align: 'center' }
                ).then(el => {
                    android.changeHeight(el.offsetHeight.toString())
                });
            """
    /**
     * Supplies the 'wrapper' div that CREATE_TWEET_SCRIPT renders the tweet into.
     */
    private const val TWITTER_HTML_TEMPLATE="" +
            "<html><head><meta name='viewport' content='width=device-width, " +
            "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-sc" +
            "alable=no'></head><body><div id='wrapper'></div></body></html>"

    @OnMeasure
    fun onMeasureLayout(c: ComponentContext, layout: ComponentLayout, widthSpec: Int, heightSpec: Int,
                    size: Size, @Prop webViewHeight:Int) {
        // heightSpec is ignored, so the view only changes height when a new webViewHeight prop
        // value arrives, typically after a ChangeHeight callback.
        size.width = SizeSpec.getSize(widthSpec)
        size.height =webViewHeight
    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): WebView {
       val webView= WebView(c)
        // Remote debugging is turned on only when the app itself is built as debuggable.
        WebView.setWebContentsDebuggingEnabled(0 != (c.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        webView.settings.setAppCachePath(webView.context.cacheDir.toString())
        webView.settings.setAppCacheEnabled(true)
        webView.webChromeClient = WebChromeClient()
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView. settings.javaScriptEnabled = true
        webView. isVerticalScrollBarEnabled = false
        webView. isHorizontalScrollBarEnabled = false
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.isScrollContainer =true
        // Returning false for every non-move action lets taps and other gestures still reach the
        // WebView.
        webView.setOnTouchListener(object :View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val id = event.action
                return when(id){
                    MotionEvent.ACTION_MOVE -> true // Consume move events so the WebView doesn't scroll.
                    else -> false
                }

            }

        })
        return webView



    }

    @OnBind
    fun onMount(c: ComponentContext, webView: WebView, @Prop story: StoryItem, @Prop changeHeight: ChangeHeight, @Prop destroyListener:DestroyListener) {
        // This is set on every bind, even when loading is skipped below, so destroying always
        // targets the WebView bound most recently.
        destroyListener.setOnCalledListener {
            webView.destroy()
        }
        // A tagged view has already been set up and loaded.
        if (webView.tag != null) return
        // Only whether the tag is null is ever checked; the false value itself is never read.
        webView.tag = false
        webView. webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Twitter is left out because its height arrives through the JavaScript bridge.
                if (story.embed?.type != EmbedType.TWITTER) {
                    // The 3000 ms delay gives embedded scripts time to lay out before the height
                    // is measured.
                    view.postDelayed({ resizeWebView(view, changeHeight,story) }, 3000)

                }
            }

            // Returning true stops the WebView from loading any link the embed tries to open.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // return true if you need to override the url loading structure
                return true
            }
        }
        when (story.embed?.type) {
            EmbedType.TWITTER -> handleTwitter(webView, story,changeHeight)
            EmbedType.YOUTUBE -> handleYoutube(webView, story)
            EmbedType.FACEBOOK -> handleFacebook(webView, story)
            EmbedType.INSTAGRAM -> handleInstagram(webView, story)
            else -> handleOthers(webView, story)

        }
    }
    internal fun resizeWebView(webView: WebView, changeHeight: ChangeHeight, story: StoryItem) {
        if (story.embed?.type != EmbedType.TWITTER) {
            // The readyState result is not used; nesting only makes the height query run after
            // that first call returns.
            webView.evaluateJavascript("document.readyState") { readyState ->
                webView.evaluateJavascript(
                    PAGE_HEIGHT_SCRIPT.trimIndent()
                ) { heightStr ->
                    heightStr.toIntOrNull()?.let {
                        changeHeight.changeHeight((it+20).getDp())
                    }
                }
            }
        }
    }
    private fun handleYoutube(webView: WebView, story: StoryItem) {
        // Fixed width attributes such as width="560" become width="100%" so the player fits the
        // view; heights are left as they are. A null html loads an empty page.
        webView.loadDataWithBaseURL(null, story.embed?.html?.replace("width=\"[0-9]+\"".toRegex(), "width=\"100%\"") ?: "", "text/html", "utf-8", null)
    }
    private fun handleFacebook(webView: WebView, story: StoryItem) {

        webView.loadDataWithBaseURL(null, story.embed?.html ?: "","text/html", "utf-8", null)
    }

    private fun handleInstagram(webView: WebView, story: StoryItem) {

        // The protocol-relative script source is given an explicit https scheme, because this page
        // is loaded with a null base URL.
        webView.loadDataWithBaseURL(null, story.embed?.html?.replace("\"//platform.instagram.com/en_US/embeds.js", "\"https://platform.instagram.com/en_US/embeds.js") ?: "","text/html", "utf-8", null)
    }

    private fun handleOthers(webView: WebView, story: StoryItem) {
        // With no embed URL, the story's own HTML content is rendered, with the same https rewrite
        // for document assets. Otherwise the URL is loaded directly.
        if(story.embed?.url==null) {
            webView.loadDataWithBaseURL(
                null, story.content?.replace(
                    "\"//assets.documentcloud.org",
                    "\"https://assets.documentcloud.org"
                ) ?: "", "text/html", "utf-8", null
            )
        }else webView.loadUrl(story.embed?.url)
    }
    private fun handleTwitter(webView: WebView, story: StoryItem, changeHeight: ChangeHeight) {
        // The bridge is added before the page loads so the tweet script can call it.
        // height.toInt() throws if the value is not an integer; the +20 padding matches
        // resizeWebView.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun changeHeight(height: String) {
                changeHeight.changeHeight((height.toInt()+20).getDp())
            }
        }, "android")
        webView.loadDataWithBaseURL(
            BASE_URL,
            TWITTER_HTML_TEMPLATE,
            "text/html", "utf-8", null
        )
        // The widget script is fetched on the IO dispatcher, and all WebView calls are made on
        // Main.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Takes the text after the last '/', so ".../status/12345" gives "12345". A null
                // URL leaves tweetId null, which String.format turns into "null".
                val tweetId = story.embed?.url?.lastIndexOf('/')?.let { story.embed?.url?.substring(it + 1) }
                val result = getTwitterWidgetContent()

                withContext(Dispatchers.Main) {
                    // The order matters: the fetched script defines twttr, then load() runs, then
                    // createTweet() uses it.
                    webView.evaluateJavascript(result, null)
                    webView.evaluateJavascript("twttr.widgets.load();", null)
                    webView.evaluateJavascript(String.format(CREATE_TWEET_SCRIPT, tweetId), null)
                }
            } catch (e: Exception) {
                // Any failure in fetching or dispatching ends here, changeHeight is never called,
                // and the height prop stays unchanged.
                Log.e("", "")
            }
        }
    }

    /**
     * Blocking request with a new client on each call, returning the body text or null. It must
     * run off the main thread, as the IO launch above does.
     */
    internal fun getTwitterWidgetContent() =
        OkHttpClient.Builder().build().newCall(Request.Builder().get().url(TWITTER_WIDGETS).build())
            .execute().body?.string()


}
