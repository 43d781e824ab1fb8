/*
 * Hosts the app's navigation graph behind a drawer and toolbar, and keeps a refreshing banner ad
 * at the bottom of the screen. onCreate passes the launch intent to the notifications model,
 * configures the ad and usability SDKs, and waits for the splash model's onboarding signal before
 * wiring the NavController, drawer, category list and ad timer. Until then navController is null,
 * so every navigation call is a no-op. Category data flows from IndexViewModel into a NavAdapter
 * whose clicks open either a category screen or a web view. The destination listener keeps the
 * selected category, page title and bar visibility matched to wherever navigation lands.
 */
package com.bravevan.myapplication

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.myapplication.ui.navigation.NavAdapter
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.ui.nav.NavItem
import com.bravevan.index.IndexViewModel
import com.bravevan.index.stories.list.viewModels.NotificationsViewModel
import com.bravevan.myapplication.fragments.viewmodel.SplashViewModel
import com.google.android.gms.ads.AdSize
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.tapadoo.alerter.Alerter
import com.userzoom.sdk.facade.UserzoomSDK
import com.userzoom.sdk.log.LOG_LEVEL
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainActivity : AppCompatActivity(), KoinComponent {

    companion object {
        const val LINK_URL = "LINK_URL"
        const val INSIDE_ARTICLE_LINK_URL = "INSIDE_ARTICLE_LINK_URL"
    }

    /**
     * Set by the logo handler before each pop, and cleared by the destination listener once a
     * destination carrying a categoryId arrives.
     */
    private var canSelectItem: Boolean = false

    /**
     * Rebuilt on every category-list emission and null until the first one, so adapter?.selectItem
     * does nothing before that.
     */
    private var adapter: NavAdapter? = null
    /**
     * Assigned only in initNavController, after onboarding finishes; every use is null-safe, so
     * clicks and splash events before that do nothing.
     */
    private var navController: NavController? = null

    private val splashViewModel by viewModel<SplashViewModel>()

    private val viewModel: IndexViewModel by viewModel()
    private val notificationsViewModel: NotificationsViewModel by viewModel()
    private val pubMaticAd2: PubMaticAd2 by inject()

    /**
     * Each view is looked up once, on first access, which must come after setContentView in
     * onCreate.
     */
    private val drawerLayout by lazy { findViewById<DrawerLayout>(R.id.root) }
    private val imageViewLogo by lazy { findViewById<ImageView>(R.id.image_view_logo) }
    private val imageViewSearch by lazy { findViewById<ImageView>(R.id.image_view_search) }
    private val recyclerViewNav by lazy { findViewById<RecyclerView>(R.id.recycler_view_nav) }

    /**
     * Also called from onCreate with the launch intent, so checkIntent sees both the starting
     * intent and intents delivered to the running activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        notificationsViewModel.checkIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        onNewIntent(intent)

        //Initialise the Userzoom SDK
        UserzoomSDK.setDebugLevel(LOG_LEVEL.VERBOSE)

        UserzoomSDK.clearExpirationData()

        UserzoomSDK.init(this, "")

        // The store URL goes into the OpenWrap application info before any banner is requested; a
        // malformed URL is only logged, and the info is still registered without it.
        val applicationInfo = POBApplicationInfo()
        try {
            applicationInfo.storeURL = URL("https://play.google.com/store/apps/details?id=com.example.newsapp")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        OpenWrapSDK.setApplicationInfo(applicationInfo)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val userPrivacyKey = getString(R.string.user_information_key)

        // CCPA string; the opt-out flag comes from the user's privacy preference
        val pubMaticPreferences =
            "1Y" + (if (sharedPreferences.getBoolean(userPrivacyKey, false)) "Y" else "N") + "Y"

        // Computed only here, so a privacy preference changed later applies the next time onCreate
        // runs.
        OpenWrapSDK.setCCPA(pubMaticPreferences)


        // Everything that needs the navigation graph waits for this signal. Order matters: the
        // NavController must exist before launchAdTimer, or the first banner's page type falls
        // back to APP_HOME.
        observe(splashViewModel.finishOnBoarding) {
            initNavController()
            initDrawerLayout()
            startViewModelListeners()
            launchAdTimer()
            viewModel.getCategories()
        }

        // Each non-null event text is shown as an alert banner.
        observe(splashViewModel.events) {
            Alerter.create(this).setTitle(it).enableInfiniteDuration(false).show()
        }

        // Skips navigation when the promo or subscribe screen is already on top, so repeated
        // signals don't stack promo screens on the back stack.
        observe(splashViewModel.startSubscriptionScreen) {
            if (navController?.currentDestination?.id == R.id.fragment_promo) return@observe
            if (navController?.currentDestination?.id == R.id.fragment_subscribe) return@observe
            navController?.navigate(R.id.action_global_promo)
        }

        // Pops only when an article is on top; on any other screen the signal is ignored.
        observe(splashViewModel.closeArticle) {
            if (navController?.currentDestination?.id == R.id.storyDetailsFragment) {
                navController?.popBackStack()
            }
        }

        findViewById<NavigationView>(R.id.navigation_view).let {
            // Moves the drawer content below the status bar by the top inset each time insets
            // change; returning the insets unchanged leaves them for other views.
            it.setOnApplyWindowInsetsListener { _, insets ->
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = insets.systemWindowInsetTop
                it.requestLayout()
                insets
            }
        }

        imageViewLogo.setOnClickListener {
            // The loop pops until one destination is left (the home that onboarding leaves), at
            // most amount + 1 times. The flag is set before each pop so the destination listener
            // sees it.
            val amount = navController?.currentBackStack?.value?.size ?: 0
            // For example, amount 3 allows up to four passes, but the break ends the loop once
            // there is no previous entry, so a stack already at home pops nothing.
            for (count in 0..amount) {
                if (navController?.previousBackStackEntry == null) break
                canSelectItem = true
                navController?.popBackStack()
            }
        }

        imageViewSearch.setOnClickListener {
            navController?.navigate(R.id.searchFragment)
        }
    }

    /**
     * Shared by the toolbar navigation icon and the separate navigation image view.
     */
    private fun toggleNavigation() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        } else {
            drawerLayout.openDrawer(Gravity.START)
        }
    }

    /**
     * Shows one banner at once, then replaces it after each interval. launchWhenResumed suspends
     * the loop while the activity is not resumed, and the interval is reread on every pass, so a
     * changed value applies to the next wait.
     */
    private fun launchAdTimer() {
        initAd()
        lifecycleScope.launchWhenResumed {
            while (true) {
                val interval = splashViewModel.interval
                delay(interval)

                initAd()
            }
        }
    }

    private fun initAd() {
        findViewById<FrameLayout>(R.id.frame_layout_ad).let(::addBlueMaticAd)
    }

    private fun addBlueMaticAd(frameLayout: FrameLayout) {
        // Clears and destroys the previous banner so the frame never holds more than one.
        for (i in 0 until frameLayout.childCount) (frameLayout.getChildAt(i) as? POBBannerView)?.destroy()
        frameLayout.removeAllViews()

        // Page type and section URL are read at request time, so each refresh targets the current
        // screen and category. Dimensions are updated in doOnPreDraw because by then the banner
        // has been measured and laid out.
        pubMaticAd2.getBanner(
            currentPageType(),
            AdSize.BANNER,
            viewModel.sectionUrl
        ).let { banner ->
            frameLayout.addView(banner)
            banner.doOnPreDraw {
                pubMaticAd2.updateBannerDimensions(banner)
            }
        }
    }

    /**
     * A null destination (no controller yet) maps to APP_HOME, as does any screen other than
     * article or index.
     */
    private fun currentPageType() = navController?.currentDestination?.id.let {
        when (it) {
            R.id.storyDetailsFragment -> PageType.APP_ARTICLE
            R.id.indexFragment -> PageType.APP_INDEX
            else -> PageType.APP_HOME
        }
    }

    /**
     * The NavHostFragment comes from the inflated layout, so this must run after setContentView.
     * The listener stays registered for the activity's lifetime.
     */
    private fun initNavController() {
        val appBar = findViewById<AppBarLayout>(R.id.app_bar_layout)
        val bottomAppBar = findViewById<AppBarLayout>(R.id.bottom_app_bar)
        val affiliateIcon = findViewById<FrameLayout>(R.id.affiliate_icon)
        val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = navFragment.navController

        navController?.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.storiesFragment || destination.id == R.id.indexFragment || destination.id == R.id.feedsFragment) {
                appBar.visibility = View.VISIBLE
                affiliateIcon.visibility = View.VISIBLE
                bottomAppBar.visibility = View.VISIBLE
                initToolbar()
            }

            // Entering an article requests a fresh banner right away instead of waiting for the
            // timer, so the ad uses the article page type.
            if (navController?.currentDestination?.id == R.id.storyDetailsFragment) {
                initAd()
            }

            // Destinations carrying a categoryId, such as those opened from onCategoryClicked,
            // sync the model, title and drawer highlight. Destinations without one keep the
            // previous selection.
            val selectedId: String? = arguments?.getString("categoryId")
            selectedId?.let { id ->
                viewModel.setSelectedCategory(id)
                val textViewPageTitle = findViewById<AppCompatTextView>(R.id.text_view_page_title)
                textViewPageTitle.text = viewModel.pageTitle
                adapter?.selectItem(id)
                if (canSelectItem) {
                    canSelectItem = false
                }
            }
            // Search hides the page title; every other destination shows it.
            val titleVisibility = when (destination.id) {
                R.id.searchFragment -> View.GONE
                else -> View.VISIBLE
            }
            findViewById<AppCompatTextView>(R.id.text_view_page_title).visibility = titleVisibility
        }
    }

    private fun startViewModelListeners() {
        // Each emission replaces the adapter with a new one built on a mutable copy of the list,
        // so the highlight is only restored by a later selectItem call.
        viewModel.resultLiveData.observe(this,
            Observer {
                adapter = NavAdapter(it.toMutableList())
                adapter?.setOnItemClickListener {
                    // Tapping the already selected category only closes the drawer; both branches
                    // report the click as handled.
                    when (viewModel.isSameSelectedCategory(it.id).not()) {
                        true -> onCategoryClicked(it)
                        else -> {
                            drawerLayout.closeDrawer(Gravity.START)
                            true
                        }
                    }
                }
                recyclerViewNav.adapter = adapter
            })
    }

    /**
     * Updates the model and title before navigating, so the bundle carries the new ids. Categories
     * the model cannot show natively open their URL in the web view. Always returns true.
     */
    internal fun onCategoryClicked(it: NavItem): Boolean {
        drawerLayout.closeDrawer(Gravity.START)
        viewModel.setSelectedCategory(it.id)
        val textViewPageTitle = findViewById<AppCompatTextView>(R.id.text_view_page_title)
        textViewPageTitle.text = viewModel.pageTitle
        when (viewModel.canShowCategory(it)) {
            true -> navController?.navigate(
                viewModel.getDirection(it),
                bundleOf(
                    "categoryId" to viewModel.categoryId,
                    "parentId" to viewModel.parentCategoryId,
                    "tabType" to viewModel.tabType
                )
            )
            else -> navController?.navigate(R.id.webViewFragment, bundleOf("webviewUrl" to viewModel.categoryUrl))
        }
        return true
    }


    /**
     * The toggle is registered as a drawer listener so its indicator follows drawer slides, and
     * syncState matches it to the drawer's current open state.
     */
    private fun initDrawerLayout() = ActionBarDrawerToggle(
        this,
        drawerLayout,
        findViewById(R.id.toolbar),
        R.string.app_name,
        R.string.app_name
    ).let {
        drawerLayout.addDrawerListener(it)
        it.syncState()
    }


    /**
     * Runs on every arrival at a top-level screen, re-setting the support action bar and replacing
     * the navigation icon and click handler each time.
     */
    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu)
        toolbar.setNavigationOnClickListener { toggleNavigation() }
        findViewById<View>(R.id.image_view_navigation).setOnClickListener { toggleNavigation() }
    }

    /**
     * Observers are tied to this activity's lifecycle and receive only non-null values, so lambdas
     * can take T without null checks.
     */
    fun <T> observe(liveData: LiveData<T>, lambda: (T) -> Unit) {
        liveData.observe(this, Observer { if (it != null) lambda(it) })
    }

    /**
     * Back closes an open drawer first; only with the drawer shut does it navigate back.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * These overrides only delegate to the superclass and add no behaviour.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
