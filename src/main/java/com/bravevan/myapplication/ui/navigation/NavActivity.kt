/*
 * Hosts the app's navigation graph, toolbar, bottom bar and category drawer, and turns screen
 * requests into calls on a Navigator. onCreate builds the layout and then wires, in order, the nav
 * controller, ad slot, drawer toggle, clicks, LiveData observers, drawer inset margin and data
 * sync. NavViewModel emits events such as open feed, login, subscribe, toolbar updates and the
 * category list, and the observers route each one to Navigator or a local view change. The
 * overridden base-class callbacks also forward to Navigator. A destination listener shows the bars
 * on top-level screens and syncs the selected category, page title and drawer highlight from a
 * "categoryId" argument.
 */
package com.bravevan.myapplication.ui.navigation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.analytics.PageType
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.ActivityNavBinding
import com.bravevan.myapplication.mangers.muid.MUIDManager
import com.bravevan.myapplication.ui.auth0.Auth0Repository
import com.bravevan.myapplication.ui.base.BaseActivity
import com.bravevan.data.restructure.ui.nav.NavItem
import com.bravevan.myapplication.utils.observe
import com.bravevan.myapplication.utils.openUrlInBrowser
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
class NavActivity : Hilt_NavActivity() {

    /**
     * Stays null until categoriesLiveData first emits, and is replaced on each emission; the
     * destination listener's selectItem call is skipped while it is null.
     */
    private var adapter: NavAdapter? = null
    private val navViewModel: NavViewModel by viewModels()

    /**
     * These lazy lookups resolve on first use, so they must not be read before setContentView in
     * onCreate, or findViewById returns null and the non-null cast throws.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val bottomAppBar by lazy { findViewById<AppBarLayout>(R.id.bottom_app_bar) }
    private val appBar by lazy { findViewById<AppBarLayout>(R.id.app_bar_layout) }
    internal val drawerLayout by lazy { findViewById<DrawerLayout>(R.id.root) }
    private val imageViewLogo by lazy { findViewById<ImageView>(R.id.image_view_logo) }
    private val imageViewSearch by lazy { findViewById<ImageView>(R.id.image_view_search) }
    private val recyclerViewNav by lazy { findViewById<RecyclerView>(R.id.recycler_view_nav) }
    /**
     * The first read is in onCreate's setContentView, so the views found by the lazy lookups above
     * come from this binding's root.
     */
    private val binding by lazy { ActivityNavBinding.inflate(layoutInflater) }

    @Inject
    lateinit var campaignRepository: CampaignRepository

    /**
     * Built on first use, which must come after Hilt has set campaignRepository, or the lateinit
     * read throws.
     */
    val navigator by lazy {
        Navigator(
            this,
            navViewModel,
            campaignRepository,
            affiliateInfo
        )
    }

    @Inject
    lateinit var mUIDManager: MUIDManager

    @Inject
    lateinit var auth0Repository: Auth0Repository

    /**
     * Top-level destinations: on these the toolbar navigation button toggles the drawer, and on
     * any other destination it goes back.
     */
    private val defaultDestinationsList = listOf(
        R.id.feedsFragment,
        R.id.storiesFragment,
        R.id.searchFragment,
        R.id.readit_later_fragment,
        R.id.fragment_Interest
    )

    /**
     * Holds the callbacks last passed to setFirebaseCallback; each call replaces the previous
     * value.
     */
    var callBack: FirebaseInAppMessagingDisplayCallbacks? = null

    private fun initAd() {
        val frameLayoutAd = findViewById<FrameLayout>(R.id.frame_layout_ad)
        // The ad is added only when this flag is true; otherwise the frame is left as inflated.
        if (affiliateInfo.getNativoEnabled()) {
            addBlueMaticAd(frameLayoutAd)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because every lazy view lookup and binding read after this point depends
        // on the content view.
        setContentView(binding.root)
        // The action bar must be set before initNavController, since
        // setupActionBarWithNavController works on the support action bar, and before
        // initDrawerLayout, which attaches the toggle to this toolbar.
        setSupportActionBar(toolbar)
        initNavController()
        initAd()
        initDrawerLayout()
        initClicks()
        startViewModelListeners()
        updateSystemMargin()
        initDataSync()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the auth0 login observer below makes the same call.
        navViewModel.onResume()

    }

    override fun onDestroy() {
        // Analytics is torn down before the base class's own teardown.
        analytics.destroy()
        super.onDestroy()
    }

    /** The profile button of the screens' menu (menu_feed) opens the settings. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the profile item is handled here; any other item falls through to the default
        // handling.
        if (item.itemId != R.id.ic_profile_btn) return super.onOptionsItemSelected(item)
        navigator.goToSettingsFragment()
        return true
    }

    override fun currentPageType(): PageType {
        return navigator.currentPageType
    }

    override fun getSectionUrl(): String {
        return navViewModel.getSectionUrl()
    }

    private fun initNavController() {
        val affiliateIcon: FrameLayout? = findViewById(R.id.affiliate_icon)
        val mNavController = findNavController(R.id.nav_host_fragment)

        // Runs on each destination change. The five top-level screens each make the bars visible
        // and reset the toolbar layout; ids with no branch leave the views as the previous screen
        // set them.
        mNavController.addOnDestinationChangedListener { _, destination, bundle ->
            when (destination.id) {
                R.id.feedsFragment -> {
                    appBar.visibility = View.VISIBLE
                    if (affiliateIcon != null) affiliateIcon.visibility = View.VISIBLE
                    bottomAppBar.visibility = View.VISIBLE
                    navViewModel.initToolbarLayout()
                }

                R.id.storiesFragment -> {
                    appBar.visibility = View.VISIBLE
                    if (affiliateIcon != null) affiliateIcon.visibility = View.VISIBLE
                    bottomAppBar.visibility = View.VISIBLE
                    navViewModel.initToolbarLayout()
                }

                R.id.searchFragment -> {
                    appBar.visibility = View.VISIBLE
                    if (affiliateIcon != null) affiliateIcon.visibility = View.VISIBLE
                    bottomAppBar.visibility = View.VISIBLE
                    navViewModel.initToolbarLayout()
                }

                R.id.readit_later_fragment -> {
                    appBar.visibility = View.VISIBLE
                    if (affiliateIcon != null) affiliateIcon.visibility = View.VISIBLE
                    bottomAppBar.visibility = View.VISIBLE
                    navViewModel.initToolbarLayout()
                }

                R.id.fragment_Interest -> {
                    appBar.visibility = View.VISIBLE
                    if (affiliateIcon != null) affiliateIcon.visibility = View.VISIBLE
                    bottomAppBar.visibility = View.VISIBLE
                    navViewModel.initToolbarLayout()
                }

                // The detail screen gets a back icon, but the bars keep whatever visibility the
                // previous destination gave them.
                R.id.storyDetailsFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back)
                    navViewModel.initToolbarLayout(true)
                }
            }

            // With a "categoryId" argument, for example "x", the view model selects "x", the title
            // becomes its page title and the drawer highlights row "x". A null bundle or a missing
            // key keeps the previous selection.
            bundle?.getString("categoryId")?.let {
                navViewModel.setSelectedCategory(it)
                binding.textViewPageTitle.text = navViewModel.getPageTitle()
                adapter?.selectItem(it)
            }
        }
        // Registered after the listener, so the start destination set by setUpStartNav also passes
        // through it.
        NavigationUI.setupActionBarWithNavController(this, mNavController)
        navigator.setUpStartNav()
    }


    fun setTitle(title: String) {
        try {
            binding.textViewPageTitle.text = title
        } catch (e: RuntimeException) {
            // A fragment restored while the layout is inflated (binding not made yet): no title
        }
    }

    private fun updateSystemMargin() {
        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        // Each inset dispatch sets the drawer's top margin to the system top inset so its content
        // sits below the status bar. The insets are returned unchanged so other views still
        // receive them.
        navigationView.setOnApplyWindowInsetsListener { _, insets ->
            val params = navigationView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.systemWindowInsetTop
            navigationView.requestLayout()
            insets
        }
    }

    private fun initDrawerLayout() {
        // The same string serves as both the open and the close description. syncState then draws
        // the indicator to match the drawer's current state.
        val toggle: ActionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout, toolbar,
            R.string.app_name,
            R.string.app_name
        )

        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
    }

    /**
     * With show true the image navigation button is shown and the toolbar icon is left unchanged;
     * with false the menu icon is set and the image button is hidden.
     */
    private fun refreshToolbarLayout(show: Boolean = false) {
        val imageViewNavigation = findViewById<ImageView>(R.id.image_view_navigation)
        if (show) {
            imageViewNavigation.visibility = View.VISIBLE
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_baseline_menu)
            imageViewNavigation.visibility = View.GONE
        }
        setSupportActionBar(toolbar)
        // Runs after setSupportActionBar so its navigation listener replaces any set earlier on
        // the toolbar, such as the drawer toggle's.
        initToolbar()
    }

    private fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            // The current destination decides the action: a top-level id toggles the drawer, and
            // any other id pops back.
            val id = navigator.getCurrentDestinationId()
            if (defaultDestinationsList.contains(id)) {
                toggleNavigation()
            } else {
                navigator.goBack()
            }
        }
        findViewById<ImageView>(R.id.image_view_navigation).setOnClickListener {
            toggleNavigation()
        }
    }

    private fun toggleNavigation() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Closes the drawer, reports the category to the view model and shows the item's title; it
     * returns true so the adapter treats the click as handled.
     */
    internal fun onCategoryClicked(menuItem: NavItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        navViewModel.whenCategoryClicked(menuItem)
        binding.textViewPageTitle.text = menuItem.title

        return true
    }


    private fun initClicks() {
        imageViewSearch.setOnClickListener {
            opensSearch()
        }

        imageViewLogo.setOnClickListener {
            navigator.goToTopStoriesFragment()
        }

    }


    private fun startViewModelListeners() {
        // Each config update starts the campaign flow, reloads the categories (which feed
        // categoriesLiveData below) and asks for notification permission.
        observe(configurationViewModel.configUpdatedLiveData){
            campaignViewModel.start(this@NavActivity)
            navViewModel.getCategories()
            requestNotificationPermission()
        }

        observe(configurationViewModel.updateMobileId) {
            mUIDManager.determineMobileUserIdentifier(this)
        }

        observe(navViewModel.openFeeds) {
            openFeed(it.first, it.second)
        }


        observe(navViewModel.openLogin) {
            openLogin()
        }

        // A web login ends after this activity is back in front (the code exchange): the drawer follows it too
        observe(auth0Repository.logins) {
            navViewModel.onResume()
        }

        observe(navViewModel.openSubscribe) {
            openSubscribe()
        }

        observe(navViewModel.openReadItLater) {
            openReadItLater()
        }


        observe(navViewModel.openCustomAlert) {
            openCustomAlert()
        }


        observe(navViewModel.openTopStories) {
            openTopStories()
        }


        observe(navViewModel.openWebview) { url ->
            openWebview(url)
        }

        observe(navViewModel.updateToolbar) {
            refreshToolbarLayout(it)
        }

        // Each list emission builds a new adapter from a mutable copy. The highlight is restored
        // only by a later destination change through selectItem.
        observe(navViewModel.categoriesLiveData) { items ->
            adapter = NavAdapter(items.toMutableList())
            adapter?.setOnItemClickListener {
                // Tapping the category that is already selected only closes the drawer, so the
                // view model and title are not reset.
                if (navViewModel.isSameSelectedCategory(it.id)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                    return@setOnItemClickListener true
                } else {
                    return@setOnItemClickListener onCategoryClicked(it)
                }
            }
            recyclerViewNav.adapter = adapter
        }
    }

    private fun initDataSync() {
        // Data sync is keyed by the analytics profile id for this context.
        appViewModel.initDataSync(analytics.getProfileId(this))
    }




    override fun openSubscription() {
        navigator.showToPromoBottomSheetDialog()
    }

    override fun openNotification() {
        // The campaign sheet opens only when notifications are reported disabled. Otherwise nothing
        // happens.
        val notificationsEnabled= navViewModel.checkNotificationsEnabled()
        if (!notificationsEnabled){
            navigator.goToNotificationCampaignSheetDialog()
            return Timber.tag("Subscription").d("openNotification")
        }
    }

    override fun setFirebaseCallback(callBack: FirebaseInAppMessagingDisplayCallbacks) {
        this.callBack = callBack
    }



    override fun showSurveyDialog() {
        navigator.goToSurveyDialog()
    }

    override fun showIntroSurvey(){
        navigator.goToIntroSurveyDialog()
    }

    override fun showOutroSurvey() {
        navigator.goToOutroSurveyDialog()
    }

    override fun showCardMessage() {
        navigator.goToCardMessageFragment()
    }

    override fun showModalMessage() {
        navigator.goToModalMessageFragment()
    }

    override fun showBannerMessage() {
        navigator.goToBannerMessageFragment()
    }

    override fun showImageMessage() {
        navigator.goToImageMessageFragment()
    }

    override fun showRestoreDialog() {
        navigator.goToRestore()
    }

    override fun closeArticle() {
        navigator.closeArticle()
    }

    override fun openArticle(articleId: String, utmMedium: String) {
        // The article opens as a one-item list at position 0 with an empty section url.
        navigator.goToArticleDetailsFragment(listOf(articleId).toTypedArray(), position = 0, utmMedium = utmMedium, sectionUrl = "")
    }

    override fun openGiftedArticle(articleId: String, expiresOn: String) {
        // Gifted articles use the fixed medium "universal", set the action bar icon and pass the
        // expiresOn value as giftToken.
        navigator.goToArticleDetailsFragment(listOf(articleId).toTypedArray(), position = 0, utmMedium = "universal", sectionUrl = "", setActionbarIcon = true, giftToken = expiresOn)
    }

    override fun openLatestNewsDetail(id: String, utmMedium: String) {
        navigator.goToArticleDetailsFragment(listOf(id).toTypedArray(), position = 0, utmMedium = utmMedium, sectionUrl = "")
    }

    override fun openWebArticle(url: String) {
        // The lambda given to openUrlInBrowser opens the same url in the in-app web view fragment.
        openUrlInBrowser(this, url) {
            navigator.goToWebviewFragment(url)
        }
    }


    private fun openTopStories() {
        navigator.goToTopStoriesFragment()
    }

    private fun openFeed(docId: String, parentId: String) {
        navigator.goToFeedFragment(docId, parentId)
    }

    private fun openWebview(url: String?) {
        // A null url is ignored, so no navigation happens.
        if (url != null) {
            navigator.goToWebviewFragment(url)
        }
    }


    private fun openReadItLater() {
        navigator.goToReadItLaterFragment()
    }

    private fun opensSearch() {
        navigator.goToSearchFragment()
    }

    fun openPromo() {
        navigator.showToPromoBottomSheetDialog()
    }

    private fun openSubscribe() {
        navigator.showToSubscribeBottomSheetDialog()
    }

    private fun openLogin() {
        // The login screen always gets the fixed argument "Other" from this path.
        navigator.goToLoginFragment("Other")
    }

    override fun openTrial(campaignId: String?, offerId: String?) {
        navigator.callTrial(campaignId, offerId)
    }

    override fun openTrialCounter() {
        navigator.callTrialCounter()
    }

    override fun openCustomAlert() {
        navigator.goToCustomAlert()
    }

    override fun hideSplash() {
    }

    override fun showSplash() {
    }

    companion object {
        const val MESSAGE_TITLE = "message_title"
        const val MESSAGE_BODY = "message_body"
        const val MESSAGE_IMAGE = "message_image"
        const val MESSAGE_ID = "message_id"
        /**
         * LINK_URL and INSIDE_ARTICLE_LINK_URL share the key "url", so both read and write the
         * same entry in any bundle that uses them.
         */
        const val LINK_URL = "url"
        const val INSIDE_ARTICLE_LINK_URL = "url"


    }


}
