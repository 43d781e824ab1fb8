package com.bravevan.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.bravevan.stubs.auth0.Auth0Server
import com.bravevan.stubs.content.ContentServer
import com.cyvarix.stubs.content.LegacyContentServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): runs the program under Robolectric, its Android host. The Application comes from
 * the manifest; the launcher Activity (or the Activity class named on the command line) is started, the main
 * looper runs for a while, then the texts on screen are printed and a screenshot of the window is saved.
 *
 * The content stand-in (stubs/content-data; for the legacy program, its content platform stand-in,
 * stubs/legacy-content-data) is started on a free port unless `--server URL` gives the content address; beside it
 * the sign-in stand-in (stubs/com/bravevan/stubs/auth0) for the current app, unless -Dauth0.domain gives the domain.
 *
 * Arguments: `[ActivityClass] [--server URL] [--seconds N] [--png FILE]`.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val rest = args.toMutableList()
        fun option(name: String): String? {
            val i = rest.indexOf(name)
            if (i < 0 || i + 1 >= rest.size) return null
            return rest[i + 1].also { rest.removeAt(i + 1); rest.removeAt(i) }
        }
        System.setProperty("start.seconds", option("--seconds") ?: "5")
        System.setProperty("start.png", option("--png") ?: "screenshot.png")
        val server = option("--server")
        if (rest.firstOrNull()?.startsWith("com.cyvarix.") == true) {
            // The legacy program has a content platform of its own
            val capi = server ?: LegacyContentServer.start(0, File("stubs/legacy-content-data")).baseUrl
            System.setProperty("redwings.capi.url", capi)
            println("== content platform $capi")
        } else {
            val data = File(System.getProperty("content.data", "stubs/content-data"))
            val content = server ?: ContentServer(data).start().baseUrl
            System.setProperty("content.base.url", content)
            println("== content $content")
            // The sign-in stand-in (Auth0 tenant) for the current app, unless -Dauth0.domain names one
            val auth0 = System.getProperty("auth0.domain") ?: Auth0Server(File(data, "auth0-account.json")).start().domain
            System.setProperty("auth0.domain", auth0)
            println("== sign-in https://$auth0/")
        }
        rest.firstOrNull()?.let { System.setProperty("start.activity", it) }
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore().run(Request.method(StartRun::class.java, "run"))
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {
    @Test
    fun run() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        goOnline(context)
        // A device creates the manifest's content providers at start, Robolectric only on use: Picasso's gives
        // Picasso.get() its context (FirebaseInitProvider's work is done by the app's Hilt module)
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider::class.java)
            .create("${context.packageName}.com.squareup.picasso")
        val intent = System.getProperty("start.activity")?.let { name ->
            Intent().setClassName(context, if (name.startsWith(".")) context.packageName + name else name)
        } ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val end = System.currentTimeMillis() + System.getProperty("start.seconds")!!.toLong() * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        println("== ${type.name}")
        texts(root).forEach { println(it) }
        // Sheets and dialogs have windows of their own
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("== dialog")
            texts(dialog.window!!.decorView).forEach { println(it) }
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png")!!)
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewRootForTest -> composeTexts(view.semanticsOwner.rootSemanticsNode)
        // Litho draws its texts in its hosts
        view is com.facebook.litho.ComponentHost -> view.textContent.textItems.map { it.toString() }.filter { it.isNotBlank() } +
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of a Compose screen, from its semantics. */
    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeTexts(it) }
}
