package com.bravevan.myapplication.ui.articles.details.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.StoryDetailsAdapter
import com.bravevan.myapplication.ui.articles.details.StoryDetailsViewModel
import com.bravevan.myapplication.ui.articles.details.gallery.GalleryActivity
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.utils.getNavigator
import dagger.hilt.android.AndroidEntryPoint

/**
 * A page of the story pager: the story's rows, and a Compose bar whose button gifts the story (the gift
 * sheet, or the no-more-gifts sheet when none are left; the gift login prompt for a signed-out reader). Links
 * open in the app's web view, a gallery in GalleryActivity.
 */
@AndroidEntryPoint(Fragment::class)
class StoryDetailsComposeFragment : Hilt_StoryDetailsComposeFragment(), StoryActions {

    private val viewModel: StoryDetailsViewModel by viewModels()
    private val adapter = StoryDetailsAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_story_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view_story).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@StoryDetailsComposeFragment.adapter
        }
        view.findViewById<ComposeView>(R.id.compose_gift_bar).setContent { GiftBar(onGift = viewModel::askToGift) }
        viewModel.story.observe(viewLifecycleOwner) { adapter.submitStory(it) }
        viewModel.error.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.text_view_error).apply {
                isVisible = true
                text = it.message
            }
        }
        viewModel.giftsLeft.observe(viewLifecycleOwner) { left ->
            val title = viewModel.story.value?.headlines?.basic ?: viewModel.story.value?.headline
            if (left > 0) {
                findNavController().navigate(R.id.shareGiftFragment, bundleOf("articleUrl" to viewModel.articleUrl, "title" to title))
            } else {
                findNavController().navigate(R.id.noMoreGiftFragment, bundleOf("articleUrl" to viewModel.articleUrl))
            }
        }
        viewModel.loginToGift.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.loginScreenFragment, bundleOf("id" to "GIFT"))
        }
        viewModel.load()
    }

    /** The pager shows this page: its story is loaded now if it wasn't yet. */
    fun onPageVisible() {
        viewModel.load()
    }

    override fun openLink(url: String) {
        getNavigator().goToWebviewFragment(url)
    }

    override fun openGallery(item: StoryItem) {
        val story = viewModel.story.value
        GalleryActivity.start(requireContext(), story?.headlines?.basic ?: story?.headline, ArrayList(item.elements.orEmpty()))
    }

    companion object {
        const val STORY_ID = "storyId"
    }
}

/** The bar under the story: the gift button, whose content is the compiled singleton (GiftButtonContent). */
@Composable
fun GiftBar(onGift: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
        Button(onClick = onGift, content = composableLambda(`ComposableSingletons$StoryDetailsComposeFragmentKt`.INSTANCE.`getLambda_1$app_mLive_redwingsRelease`()))
    }
}

/** The gift button's content (ComposableSingletons$StoryDetailsComposeFragmentKt.lambda_1). */
@Composable
fun GiftButtonContent() {
    Text(stringResource(R.string.gift_article))
}

/**
 * A compiled composable lambda (a Function3 at run time) in the type the call takes; a checked cast would
 * test its arity and fail (ComposableLambdaImpl is every FunctionN).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableLambda(lambda: Any): T = lambda as T
