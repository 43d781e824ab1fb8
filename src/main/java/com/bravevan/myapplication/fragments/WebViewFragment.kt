/*
 * Shows one web page in a WebView whose address is read from the navigation arguments in onCreate
 * and loaded in onViewCreated. A nested WebViewClient shows the progress bar when a page starts
 * and hides it once the page is visible or finished. It also passes each URL the WebView is about
 * to load to the view model, without stopping the load. The options menu moves back or forward
 * through the page history and leaves the screen when there is no history to go back to. onResume
 * and onPause show and hide an activity-level navigation image while this screen is in front.
 */
package com.bravevan.myapplication.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bravevan.myapplication.R
import com.bravevan.myapplication.fragments.viewmodel.WebViewViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WebViewFragment : Fragment() {

  /**
   * Created on first use inside a WebView callback; NONE skips locking, so it must only be reached
   * from a single thread.
   */
  private val webViewViewModel: WebViewViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

  private var url: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing or null webviewUrl leaves url null, and onViewCreated then loads nothing.
    WebViewFragmentArgs.fromBundle(requireArguments()).webviewUrl?.let {
      url = it
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.web_view_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    requireView().findViewById<WebView>(R.id.web_view).settings?.apply {
      javaScriptEnabled = true
      setGeolocationEnabled(true)
      setSupportZoom(true)
      domStorageEnabled = true
      loadsImagesAutomatically = true
      blockNetworkImage = false
      userAgentString =
        "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36"
    }
    requireView().findViewById<WebView>(R.id.web_view).apply {
      isVerticalScrollBarEnabled = false
      isHorizontalFadingEdgeEnabled = false
      webViewClient = AdNewsWebViewClient()
      webChromeClient = WebChromeClient()
    }
    url?.let {
      requireView().findViewById<WebView>(R.id.web_view).loadUrl(it)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.web_view_menu, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_back -> {
        // Back steps through the WebView's own history first, and pops this fragment off the nav
        // back stack only when that history is empty.
        if (requireView().findViewById<WebView>(R.id.web_view).canGoBack())
          requireView().findViewById<WebView>(R.id.web_view).goBack()
        else
          findNavController().popBackStack()
        // Returning true marks the item as handled, so it is not passed on to other handlers.
        true
      }
      R.id.action_forward -> {
        (requireView().findViewById<WebView>(R.id.web_view).goForward())
        true
      }
      else -> false
    }
  }

  override fun onResume() {
    super.onResume()
    // The toolbar belongs to the activity, so its icon and click listener are set again every time
    // this screen resumes.
    initToolbar()
    activity?.findViewById<View>(R.id.image_view_navigation)?.isVisible = true
  }

  override fun onPause() {
    super.onPause()
    activity?.findViewById<View>(R.id.image_view_navigation)?.isVisible = false
  }

  private fun initToolbar() {
    (activity as AppCompatActivity).findViewById<Toolbar>(com.cyvarix.android.redwings.R.id.toolbar).apply {
      setNavigationIcon(R.drawable.ic_back)
      setNavigationOnClickListener {
        findNavController().popBackStack()
      }
    }
  }

  inner class AdNewsWebViewClient : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      // The fragment's view can already be gone when a WebView callback arrives, so the progress
      // bar lookup is null-safe.
      this@WebViewFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
      super.onPageCommitVisible(view, url)
      // Both this callback and onPageFinished hide the bar, so it goes away as soon as content is
      // drawn and is still hidden at the end if this callback is never reached.
      this@WebViewFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      this@WebViewFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      activity?.let { webViewViewModel.handelWebViewClick(url, it) }
      // Returning false lets the WebView load the URL itself. The view model call is skipped when
      // the fragment has no activity.
      return false
    }
  }
}
