/*
 * Shows a category's stories as a Litho recycler collection, driven by a view model built from the
 * category id, optional parent id and tab type that create stores in the arguments. onCreate gives
 * the view model its section URL before onCreateView builds the component tree, and that tree
 * reads viewModel.localeSectionUrl with !!, so this order must hold. onViewCreated applies
 * injected margins, calls getStories, makes back finish the activity and records a home page view,
 * and onPause calls analytics.destroy.
 */
package com.bravevan.index.stories.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.index.R
import com.bravevan.index.stories.list.config.RecyclerConfigurationProvider
import com.bravevan.index.stories.list.margins.MarginProvider
import com.bravevan.index.stories.list.spansize.SpanSizeProvider
import com.bravevan.index.stories.list.specs.ErrorComponent
import com.bravevan.index.stories.list.specs.LoadingComponent
import com.bravevan.index.stories.list.specs.TopStoriesGroupSection
import com.bravevan.index.stories.list.viewModels.StoriesViewModel
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StoriesFragment : Fragment() {

    /**
     * Read lazily from the arguments, so both !! and the cast throw if the fragment was not made
     * through create or the key is missing.
     */
    private val tabType: TabType by lazy { arguments?.getSerializable(EXTRA_TAB_TYPE)!! as TabType }

    /**
     * categoryId must be present, or !! throws on first access. parentId may be null, matching the
     * nullable parameter of create.
     */
    private val categoryId: String by lazy { arguments?.getString(EXTRA_CATEGORY_ID)!! }
    private val parentId: String? by lazy { arguments?.getString(EXTRA_PARENT_ID) }

    /**
     * The parameter lambda runs when the provider is first resolved, so tabType, and with it the
     * arguments, is read at that point and not when the fragment is constructed.
     */
    private val recyclerConfigurationProvider: RecyclerConfigurationProvider by inject { parametersOf(tabType) }
    private val spanSizeProvider: SpanSizeProvider by inject()
    private val analytics: Analytics by inject()
    private val userService: UserService by inject()
    /**
     * The view model is first touched in onCreate, which forces categoryId, parentId and tabType
     * to be read there.
     */
    private val viewModel: StoriesViewModel by viewModel { parametersOf(categoryId, parentId, tabType) }

    /**
     * Kept across view destruction, so onCreateView returns the same LithoView and does not
     * rebuild the component tree.
     */
    private var lithoView: LithoView? = null

    // Custom margins applied around the list
    private val marginProvider: MarginProvider by inject()
    private val urls: Urls by inject()
    private val pubMaticAd2: PubMaticAd2 by inject()

    companion object {
        private const val EXTRA_CATEGORY_ID = "categoryId"
        private const val EXTRA_TAB_TYPE = "tabType"
        private const val EXTRA_PARENT_ID = "parentId"

        // This factory is the only place here that sets the arguments the lazy properties depend
        // on. tabType goes into the Bundle as a Serializable.
        fun create(categoryId: String, parentId: String?, tabType: TabType): StoriesFragment {
            return StoriesFragment().apply {
                arguments = bundleOf(
                    EXTRA_CATEGORY_ID to categoryId,
                    EXTRA_TAB_TYPE to tabType,
                    EXTRA_PARENT_ID to parentId
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // onCreateView later reads localeSectionUrl with !!, which throws if it is still null at
        // that point.
        viewModel.setSectionUrl(parentId, categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The tree is built only on the first call. Later calls, for example when returning from
        // the back stack, reuse the cached view.
        if (lithoView == null) {
            with(ComponentContext(requireContext())) {
                val rootComponent = RecyclerCollectionComponent.create(this)
                    .section(
                        TopStoriesGroupSection.create(SectionContext(this))
                            .requestsViewModel(viewModel)
                            .sectionUrl(viewModel.localeSectionUrl!!)
                            .spanSizeProvider(spanSizeProvider)
                            .userService(userService)
                            .viewModel(viewModel)
                            .urls(urls)
                            .pubMaticAd2(pubMaticAd2)
                            .build()
                    )
                    .recyclerConfiguration(recyclerConfigurationProvider.provide())
                    .loadingComponent(LoadingComponent.create(this))
                    .errorComponent(ErrorComponent.create(this))
                    .build()

                lithoView = LithoView.create(
                    requireContext(),
                    rootComponent
                )
            }
        }

        // Runs on every call, so children can draw into the padding whether the view is new or
        // reused.
        lithoView?.clipToPadding = false

        return lithoView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_index, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Margins are set only when the parent supplied MarginLayoutParams; any other params type
        // is left unchanged. The requestLayout call below applies the new values.
        view.layoutParams.run {
            if (this is ViewGroup.MarginLayoutParams) {
                leftMargin = marginProvider.provide()
                marginStart = marginProvider.provide()
                marginEnd = marginProvider.provide()
                rightMargin = marginProvider.provide()
            }
        }
        view.requestLayout()

        // Runs each time the view is created, so every view recreation requests stories again.
        viewModel.getStories()

        // The callback is bound to viewLifecycleOwner, so it is removed with the view. Because it
        // is created enabled, back finishes the whole activity and does not pop the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })

        requireActivity().apply {
            analytics.homePageViewed(this)

            viewModel.openNativeStory.observe(viewLifecycleOwner) {
                // Events are observed but not acted on here
            }

            viewModel.openWebViewStory.observe(viewLifecycleOwner) {
                // Events are observed but not acted on here
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when the fragment is finally destroyed.
        analytics.destroy()
    }
}
