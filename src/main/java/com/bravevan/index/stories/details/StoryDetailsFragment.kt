/*
 * Shows one story, using a story id and a premium flag taken from the fragment arguments. A view
 * model keyed on that id emits live data. This fragment reacts to it by logging a view, rendering
 * content, showing an error panel, or navigating to another native or web story. Content is drawn
 * by building a Litho StoryDetailsComponent and putting a LithoView into the content frame. The
 * view binding lives only between onCreateView and onDestroyView, and the shared destroy listener
 * is called when the view is torn down.
 */
package com.bravevan.index.stories.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.feeds.topstories.TopStoriesFragmentDirections
import com.bravevan.index.IndexViewModel
import com.bravevan.index.R
import com.bravevan.index.databinding.ActivityStoryDetailsBinding
import com.bravevan.index.stories.details.specs.DestroyListener
import com.bravevan.index.stories.details.specs.StoryDetailsComponent
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The screen which is shown when the user opens a story.
 *
 * The story id and the premium flag are read from the arguments.
 */

class StoryDetailsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through safe calls
     * and does nothing once the view is gone.
     */
    private var binding: ActivityStoryDetailsBinding? = null

    private val analytics: Analytics by inject()
    private val urls: Urls by inject()
    private val destroyListener = DestroyListener()
    /**
     * Read once on first access; missing arguments or a missing key give false.
     */
    private val isPremium: Boolean by lazy { arguments?.getBoolean("isPremium") ?: false }
    private val viewModel: StoryDetailsViewModel by viewModel() {
        // The storyId argument is required: if arguments or the key are absent, the !! throws when
        // the view model is first created, which is in onCreate.
        parametersOf(arguments?.getString("storyId")!!)
    }
    private val pubMaticAd2: PubMaticAd2 by inject()
    private val indexViewModel: IndexViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityStoryDetailsBinding.inflate(layoutInflater)
        // Copies the section URL from the activity-scoped IndexViewModel into this screen's view
        // model; addContent later reads it back as viewModel.sectionUrl.
        viewModel.addSectionUrl(indexViewModel.sectionUrl)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model receive this fragment's lifecycle events; this is also the first
        // access that builds it.
        lifecycle.addObserver(viewModel)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_story_details, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_share) {
            shareStory()
        }
        // Sharing does not consume the event; the superclass result is returned for every item.
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // matching the binding's lifetime.
        viewModel.trackStory.observe(viewLifecycleOwner, this::trackStory)
        viewModel.successLiveData.observe(viewLifecycleOwner, this::addContent)
        viewModel.errorLiveData.observe(viewLifecycleOwner, this::handleError)
        viewModel.openNativeStory.observe(viewLifecycleOwner, this::openDetails)
        viewModel.openWebViewStory.observe(viewLifecycleOwner, this::openWebDetails)
    }

    private fun trackStory(storyItem: StoryItem?) {
        storyItem?.let {
            analytics.articleViewed(it, requireActivity())
        }
    }


    private fun initListeners() {
        binding?.buttonRetry?.setOnClickListener {
            // Hides the error panel before retrying; if the retry fails again, handleError shows
            // it again.
            binding?.linearLayoutError?.visibility = View.GONE
            viewModel.onCreate()
        }
    }

    private fun shareStory() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, viewModel.getShareContent())
        // Sent as plain text built by getShareContent, without a chooser.
        intent.type = "text/plain"
        startActivity(intent)
    }

    private fun addContent(item: StoryItem?) {
        val component = StoryDetailsComponent.create(ComponentContext(requireContext()))
            .story(item)
            .isPremium(isPremium)
            .urls(urls)
            .destroyListener(destroyListener)
            .pubMaticAd2(pubMaticAd2)
            .sectionUrl(viewModel.sectionUrl)
            .build()
        // Removes any earlier LithoView so that each new emission replaces the content instead of
        // stacking it.
        binding?.frameLayoutContent?.removeAllViews()
        binding?.frameLayoutContent?.addView(
            LithoView.create(requireContext(), component)
        )

    }

    private fun handleError(throwable: Throwable?) {
        // The throwable is not inspected; every error shows the same panel, and the retry button
        // hides it again.
        binding?.linearLayoutError?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        initToolbar()
        activity?.findViewById<View>(R.id.image_view_navigation)?.isVisible = true
    }

    override fun onPause() {
        super.onPause()
        analytics.destroy()
        activity?.findViewById<View>(R.id.image_view_navigation)?.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Signals the components built with this listener before the binding is released.
        destroyListener.call()
        binding = null
    }


    private fun initToolbar() {
        // Throws if the host activity is not an AppCompatActivity or lacks the toolbar id.
        val toolbar = (activity as AppCompatActivity).findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun openDetails(id: String) {
        // Navigates with one-element arrays holding the id and "false", together with 0 and an
        // empty string.
        findNavController().navigate(
            TopStoriesFragmentDirections.actionGlobalDetailes(
                arrayOf(id), arrayOf("false"), 0, ""
            )
        )
    }

    private fun openWebDetails(webUrl: String) {
        findNavController().navigate(
            TopStoriesFragmentDirections.actionGlobalWebview(webUrl)
        )
    }


}
