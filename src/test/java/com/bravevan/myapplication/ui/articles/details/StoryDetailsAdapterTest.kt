/*
 * Builds one StoryItem holding every element type, runs updateItems, and shows the result through
 * StoryDetailsAdapter in a RecyclerView inside a ComponentActivity. It checks the row view types
 * in order against ItemType, then the visible texts, then the StoryActions callbacks: the link
 * span and the YouTube thumbnail send urls to links, and the gallery row sends its item to
 * galleries. The 4000dp-tall screen qualifier gives room for every row, because the row lookups
 * search only the list's attached children.
 */
package com.bravevan.myapplication.ui.articles.details

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType
import com.bravevan.model.StoryDescription
import com.bravevan.model.StoryHeadline
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Each kind of story row (ItemType): a story's elements, with the rows StoryItem.updateItems adds (title,
 * gift, audio, author), are laid out through their factories; links and galleries go to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h4000dp")
class StoryDetailsAdapterTest {

    /**
     * Filled by the StoryActions passed to the adapter, in the order the calls arrive.
     */
    private val links = mutableListOf<String>()
    private val galleries = mutableListOf<StoryItem>()

    @Test
    fun everyKindOfRowShowsItsElement() {
        // Picasso.get fails when no singleton exists, so one is built from the application context
        // only in that case.
        runCatching { Picasso.get() }.onFailure {
            Picasso.setSingletonInstance(Picasso.Builder(ApplicationProvider.getApplicationContext()).build())
        }
        val picture = StoryItem(type = StoryItemType.IMAGE, image = "http://localhost:9/p.png", caption = "The pier at dawn.")
        val story = StoryItem(
            id = "s", headlines = StoryHeadline("Ferry starts in June"), description = StoryDescription("Two boats."),
            authors = "Luis Ortega", isGifted = true, expiresOn = "2026-12-08T09:00:00.000Z", audioFileUrl = "http://localhost:9/a.mp3",
            elements = listOf(
                StoryItem(type = StoryItemType.HEADER, content = "The route"),
                picture,
                StoryItem(type = StoryItemType.TEXT, content = "See the <a href=\"http://localhost:9/s.html\">schedule</a>."),
                StoryItem(type = StoryItemType.LIST, items = listOf(StoryItem(content = "Gate 3"), StoryItem(content = "North landing"))),
                StoryItem(type = StoryItemType.AD),
                StoryItem(type = StoryItemType.GALLERY, elements = listOf(picture, picture)),
                StoryItem(type = StoryItemType.RAW_HTML, content = "<iframe src=\"https://www.youtube.com/embed/abcDEF12345\"></iframe>"),
                StoryItem(type = StoryItemType.QUOTE, content = "We waited years for this."),
                StoryItem(type = StoryItemType.RAW_HTML, content = "<table><tr><td>Adult</td><td>\$3.50</td></tr></table>"),
                StoryItem(type = StoryItemType.TABOOLA),
            )
        )
        // updateItems adds the title, gift, audio and author rows that appear in the expected type
        // list beside the ten elements.
        story.updateItems()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val adapter = StoryDetailsAdapter(object : StoryActions {
            override fun openLink(url: String) { links += url }
            override fun openGallery(item: StoryItem) { galleries += item }
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.submitStory(story)
        ShadowLooper.idleMainLooper()

        // View types are ItemType ordinals, so values()[type] maps each one back.
        val types = (0 until adapter.itemCount).map { ItemType.values()[adapter.getItemViewType(it)] }
        // Fourteen rows: the ten elements, with the iframe RAW_HTML shown as YOUTUBE, plus TITLE
        // and REDEEMED_GIFT at the top and AUDIO and AUTHOR placed after IMAGE.
        assertEquals(listOf(ItemType.TITLE, ItemType.REDEEMED_GIFT, ItemType.HEADER, ItemType.IMAGE, ItemType.AUDIO, ItemType.AUTHOR,
            ItemType.TEXT, ItemType.LIST, ItemType.AD, ItemType.GALLERY, ItemType.YOUTUBE, ItemType.QUOTE, ItemType.RAW_HTML, ItemType.TABOOLA), types)
        val texts = texts(list)
        // The gift notice must show expiresOn as month, day and year. List items get a bullet and
        // a line each, the gallery's two pictures read as 2 photos, and the link markup shows only
        // its text.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ferry starts in June", "Two boats.", "This article was gifted to you. Read it free until Dec 8, 2026.",
            "The route", "The pier at dawn.", "Luis Ortega", "See the schedule.", "\u2022 Gate 3\n\u2022 North landing", "2 photos", "We waited years for this.")))

        val paragraph = find(list, "See the schedule.") as TextView
        (paragraph.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(paragraph) }
        // Tapping the thumbnail must report a youtube.com watch url built from the embed's video
        // id, as the links assertion shows.
        row(list, ItemType.YOUTUBE).findViewById<View>(R.id.image_view_thumbnail).performClick()
        row(list, ItemType.GALLERY).performClick()
        assertEquals(listOf("http://localhost:9/s.html", "https://youtube.com/watch?v=abcDEF12345"), links)
        // The gallery callback receives the gallery item itself, holding both pictures.
        assertEquals(2, galleries.single().elements?.size)

        // The ad and Taboola rows exist in the adapter but are hidden.
        assertEquals(View.GONE, row(list, ItemType.AD).visibility)
        assertEquals(View.GONE, row(list, ItemType.TABOOLA).visibility)
        val embed = row(list, ItemType.RAW_HTML).findViewById<WebView>(R.id.web_view_embed)
        // The table markup must reach the row's WebView through loadDataWithBaseURL, read back
        // from the shadow.
        assertTrue(shadowOf(embed).lastLoadDataWithBaseURL.data.contains("<td>Adult</td>"))
        val audio = row(list, ItemType.AUDIO).findViewById<ComposeView>(R.id.compose_audio)
        // The Compose content is the ComposeView's first child; the texts of its merged semantics
        // nodes must include Play.
        val audioTexts = (audio.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(audioTexts.toString(), "Play" in audioTexts)
    }

    private fun row(list: RecyclerView, type: ItemType): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it).itemViewType == type.ordinal }

    private fun find(view: View, text: String): View? = when {
        // Matches the full untrimmed text exactly, unlike texts below, which trims.
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Trimmed, so whitespace around bound text does not break the containsAll check.
        view is TextView -> listOf(view.text.toString().trim())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
