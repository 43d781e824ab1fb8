/*
 * Shows a static link in an embedded web view with zoom controls and JavaScript, plus HTML5
 * storage and geolocation on newer platforms. The constructor sets up the CustomWebView and its
 * clients but loads nothing. On a forward visit, displayed opens a progress indicator, reports the
 * static link through VerveManager and starts the load. BrowserWebViewClient closes the indicator
 * when a page finishes, and Html5Webview holds the storage, cache and location-prompt settings.
 */
package com.cyvarix.android.redwings.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.CustomWebView;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.DisplayBlock;

public class BrowserScreen extends BaseScreen
{
	private String staticLink;			  
	private DisplayBlock displayBlock;

	private CustomWebView webView;

	public BrowserScreen(String staticLink, DisplayBlock displayBlock)
	{
		this.staticLink = staticLink;
		this.displayBlock = displayBlock;

		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.browserscreen, null);
		container.setTag(this);

		webView = (CustomWebView) container.findViewById(R.id.webView);
		WebSettings ws = webView.getSettings();
		
		titlePanel = container.findViewById(R.id.title);
		// The shared title bar is always hidden on this screen.
		titlePanel.setVisibility(View.GONE);

		// Turns off the wide viewport and turns on built-in zoom controls; JavaScript may open
		// windows and the view may reach local files.
		ws.setUseWideViewPort(false);
		ws.setBuiltInZoomControls(true);
		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setAllowFileAccess(true);

		webView.setWebViewClient(new BrowserWebViewClient());
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus(View.FOCUS_DOWN);
        
        // enable HTML5 storage and geolocation on API level 7 and above
		if (Integer.parseInt(Build.VERSION.SDK) >= 7) { 
            // Build.VERSION.SDK is a string, so it is parsed before the comparison.
            Html5Webview.configure(webView);
		}
		
		webView.setParent(this);
	}

	@Override
	public void closed(boolean isHidden)
	{

	}

	public void display()
	{
		webView.loadUrl(staticLink);
	}
	
	public void displayed(boolean isBack)
	{
		// A back navigation keeps the page that is already loaded and sends no new report.
		if (!isBack)
		{
			state = 1;

			// provide feedback that the fetch is underway
			ScreenManager.getInstance().showProgress("Loading...", "");

			// Reported with no content item, before the load starts.
			VerveManager.getInstance().reportStaticLinking(displayBlock, null, staticLink);
			
			display(); //this happens asynch
		}
	}

	public class BrowserWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			// Runs after each page load completes, including later navigations within the view,
			// and ends the progress opened in displayed.
			ScreenManager.getInstance().closeProgress();
		}
	}

	public static class Html5Webview {

	    /**
	     * 8 * 1024 * 1024 = 8,388,608 bytes, used both as the app cache limit and as the quota
	     * granted when a database outgrows its own.
	     */
	    final static int HTML5_CACHE_SIZE = 8 * 1024 * 1024; // 8MB

	    public static void configure(WebView webView) {
	        final Context appContext = ScreenManager.getInstance().getContext();
	        String packageName = appContext.getPackageName();
	        webView.getSettings().setDatabaseEnabled(true);
	        // Databases are kept under the app's private data directory, whose path is built from
	        // the package name.
	        String databasePath = "/data/data/" + packageName + "/app_database";
	        webView.getSettings().setDatabasePath(databasePath);

	        //for understanding HTML 5 applications
	        webView.getSettings().setDomStorageEnabled(true);
	        webView.getSettings().setAppCacheMaxSize(HTML5_CACHE_SIZE);
	        webView.getSettings().setAppCachePath(appContext.getCacheDir().getPath());
	        webView.getSettings().setAppCacheEnabled(true);

	        webView.setWebChromeClient(new WebChromeClient() {
	            @Override
	            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	              // Each request opens a dialog on the app context. The third invoke argument is
	              // false, so the answer is not remembered and the site is asked again next time.
	              new AlertDialog.Builder(appContext)
	                  .setMessage(origin + " would like to use your current location.")
	                  .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
	                      public void onClick(DialogInterface dialog, int which) {
	                          callback.invoke(origin, true, false);
	                      }
	                  })
	                  .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
	                      public void onClick(DialogInterface dialog, int which) {
	                          callback.invoke(origin, false, false);
	                      }
	                  })
	                  .setOnCancelListener(new DialogInterface.OnCancelListener() {
	                      public void onCancel(DialogInterface dialog) {
	                          callback.invoke(origin, false, false);
	                      }
	                  })
	                  .show();
	            }

	            @Override
	            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
	              // Always grants the fixed 8 MB quota, whatever estimatedSize asks for.
	              quotaUpdater.updateQuota(HTML5_CACHE_SIZE);
	            }
	        });
	    }
	}
	
}
