/*
 * Activity that shows web content in a WebView and routes links the WebView should not load itself
 * to other apps. onCreate configures the WebView and attaches UrlLoadingClient for navigation and
 * PermissionChromeClient for storage quotas and geolocation. It then loads, in order of
 * preference, an asset page named by an intent extra, a saved WebView state, or the default page
 * from a string resource. UrlLoadingClient remembers the last URL it saw so that an about:blank
 * navigation can be turned back into that URL. A geolocation prompt that needs a runtime
 * permission parks its callback and origin in fields until the dialog or
 * onRequestPermissionsResult answers it. Pause and resume are forwarded to the WebView and to the
 * cookie sync manager.
 */
package com.solveza.Finance;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Html94058 extends AndromoActivity {

	/**
	 * Requested together under request code 1, which onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	/**
	 * Static, so the launch-data answer is computed once and shared by every instance in the
	 * process.
	 */
	private static AndromoActivity.CachedFlag sharedState = new AndromoActivity.CachedFlag();

	/**
	 * Position of this activity in the activity_000_classes array, or -1 if no entry matches.
	 */
	int activityIndex = -1;
    private int placeholderIndex = -1;
    private boolean handlesSchemesInternally = false;
    private boolean loadingInProgress = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    /**
     * Set while a geolocation prompt waits for the runtime permission result. Both fields are
     * answered and cleared together in onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    WebView webView;
	MenuItem refreshItem;

    private static boolean isAssetPageUrl(String url)
    {
        String path = Uri.parse(url).getPath();
        if (path == null || !path.startsWith("/android_asset/"))
        {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/"))
        {
            if ("..".equals(segment.trim()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. A missing or failing
     * method is silently ignored, and nothing happens before the WebView exists.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (this.webView != null)
        {
            try
            {
                WebView.class.getMethod(methodName).invoke(webView);
            }
            catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
            {
            }
        }
    }

    /**
     * Decides for each navigation whether the WebView loads it (false) or the app consumes it
     * (true). It records in lastUrl the URL that was last handled.
     */
    private final class UrlLoadingClient extends WebViewClient
	{
        /**
         * Starts empty; an about:blank navigation later reloads or redispatches this value.
         */
        String lastUrl = "";

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clears the loading flag so a menu built later does not restart the refresh
            // animation. It then collapses the refresh action view and flushes cookies to storage.
            loadingInProgress = false;
            if (refreshItem != null)
            {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before starting the animation so onCreateOptionsMenu can resume it if the menu
            // does not exist yet.
            loadingInProgress = true;
	        startRefreshAnimation();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        /**
         * Used on API 24 and later; both overloads funnel into handleExternalUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return this.handleExternalUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and consumed, so the WebView never tries to load it.
            if (url != null && !url.equals(""))
            {
                Uri uri = Uri.parse(url);
                return this.handleExternalUrl(view, uri);
            }
            else
            {
                this.lastUrl = url;
                return true;
            }
        }

        /**
         * Records the URI, then starts an intent with the given action. If no activity can take
         * it, the error string is toasted unless its id is 0, and false is returned. Every caller
         * here returns true regardless, so the WebView never loads these schemes.
         */
        private boolean launchIntent(String action, Uri uri, int errorResourceId)
        {
            this.lastUrl = uri.toString();

            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (errorResourceId != 0)
                {
                    Toast.makeText(Html94058.this.getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }

        /**
         * Like launchIntent, but builds the intent with IntentUtils.createIntent and always shows
         * the generic no-app toast on failure.
         */
        private boolean tryOpenExternal(Uri uri, String schemePrefix)
        {
            this.lastUrl = uri.toString();

            try
            {
                Intent intent = IntentUtils.createIntent(uri, schemePrefix);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(Html94058.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Checks run in a fixed order and the first match wins. The order is: wrapped URIs; tel;
         * sms/smsto (only when schemes are not handled internally); mailto, geo, market and
         * vnd.youtube; the internal handling branch; the webkit asset folder; about:blank; and
         * finally ordinary URLs, which the WebView loads itself.
         */
        private boolean handleExternalUrl(WebView view, Uri uri)
        {
            // get url scheme prefix & full url string
            String scheme = uri.getScheme();
            String url = uri.toString();

            // test if uri is wrapped
            if (UriUtils.isWrapped(uri))
            {
                // A wrapped URI is always consumed, even when opening it fails and only a toast is
                // shown.
                if (!IntentUtils.openExternal(Html94058.this, uri))
                {
                    Toast.makeText(Html94058.this.getApplicationContext(), Html94058.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                this.lastUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme))
            {
                // open phone link
                launchIntent(Intent.ACTION_DIAL, IntentFactory.toSchemeUri(UriUtils.getPhoneNumber(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!Html94058.this.handlesSchemesInternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                // open default sms client
                tryOpenExternal(IntentFactory.toSchemeUri(uri, 5432), scheme);
                return true;
            }
	        else if ("mailto".equals(scheme))
	        {
		        // open email link
		        launchIntent(Intent.ACTION_VIEW, IntentFactory.toSchemeUri(uri, 5418), R.string.no_email_clients_configured);
		        return true;
	        }
	        else if ("geo".equals(scheme))
	        {
		        // open map location
		        launchIntent(Intent.ACTION_VIEW, IntentFactory.toSchemeUri(uri, 5418), R.string.no_app_found_to_open_map_location);
		        return true;
	        }
	        else if ("market".equals(scheme))
	        {
		        // open android market link
		        launchIntent(Intent.ACTION_VIEW, IntentFactory.toSchemeUri(uri, 5432), R.string.no_app_found_to_open_market_link);
		        return true;
	        }
	        else if ("vnd.youtube".equals(scheme))
	        {
		        // open youtube link
		        launchIntent(Intent.ACTION_VIEW, IntentFactory.toSchemeUri(uri, 5383), R.string.no_app_found_to_open_url);
		        return true;
	        }
            else if (Html94058.this.handlesSchemesInternally)
            {
                // Declared outside the try so the catch block can tell whether the failure came
                // before or after the fallback URI was built.
                Uri fallbackUri = null;
                String fallbackUrl = null;

                try
                {
                    // URIs that UriUtils marks as unhandled go back to the WebView untouched.
                    if (UriUtils.isUnhandled(uri))
                    {
                        this.lastUrl = url;
                        return false;
                    }

                    fallbackUri = IntentFactory.toFallbackUri(uri);
                    fallbackUrl = fallbackUri.toString();

                    try
                    {
                        // A missing app only produces a toast here; the URI still counts as
                        // handled.
                        IntentUtils.openUrl(view.getContext(), fallbackUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(Html94058.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    this.lastUrl = fallbackUrl;
                    return true;
                }
                catch (Exception e)
                {
                    // The failure message depends on the stage. An unhandled URI shows its
                    // formatted display URL. A failure after the fallback was built shows the
                    // fallback and consumes the navigation early. Otherwise the original URI is
                    // shown.
                    if (UriUtils.isUnhandled(uri))
                    {
                        Toast.makeText(Html94058.this.getApplicationContext(), Html94058.this.getString(R.string.failed_to_open_url, UriUtils.formatUrl(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    }
                    else if (fallbackUri != null)
                    {
                        Toast.makeText(Html94058.this.getApplicationContext(), Html94058.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = fallbackUrl;
                        return true;
                    }
                    else
                    {
                        // generic error message
                        Toast.makeText(Html94058.this.getApplicationContext(), Html94058.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }
                }

                this.lastUrl = url;
                return true;
            }
            else if ("file:///android_asset/webkit/".equals(url))
            {
                // let the webview load its assets folder itself
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url))
            {
                // re-handle the last url if it used one of the externally opened schemes
                Uri lastUri = Uri.parse(this.lastUrl);
                boolean isExternal = false;

                if (lastUri != null)
                {
                    String lastScheme = lastUri.getScheme();
                    // Only these schemes are redispatched; for any other last URL the WebView
                    // simply loads it again.
                    isExternal = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }

                // Redispatching cannot loop, because the last URI carries one of the schemes above
                // and so never equals about:blank.
                if (isExternal)
                {
                    // fallback for webview->about:blank->external url
                    this.handleExternalUrl(view, lastUri);
                }
                else
                {
                    view.loadUrl(this.lastUrl);
                }

                return true;
            }
            else
            {
                // Ordinary URLs are remembered and left to the WebView.
                this.lastUrl = url;
                return false;
            }
        }
	}

    private final class PermissionChromeClient extends WebChromeClient
    {
	    @Override
	    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		    // Grants twice the size the page asked for; an estimate of 5 MB yields a 10 MB quota.
		    quotaUpdater.updateQuota(estimatedSize * 2);
	    }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled)
            {
                // Both fine and coarse location must already be granted for an immediate answer.
                // The false third argument tells the WebView not to remember the grant.
                if (ContextCompat.checkSelfPermission(Html94058.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Html94058.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    callback.invoke(origin, true, false);
                }
                else
                {
                    // Stored before any dialog or request, because the answer arrives later in a
                    // different callback.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // The rationale dialog appears only when Android says one should be shown for
                    // either permission; otherwise the permissions are requested at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Html94058.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Html94058.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        final String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
                        {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which)
                            {
                                // OK requests the permissions with code 1, and Cancel denies the
                                // origin at once. Dismissing the dialog without a button goes
                                // through onCancel and also denies.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Html94058.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public final void onCancel(DialogInterface dialogInterface)
                            {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Html94058.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener);
                        dialogBuilder.setOnCancelListener(onCancelListener);
                        dialogBuilder.create().show();
                    }
                    else
                    {
                        ActivityCompat.requestPermissions(Html94058.this, locationPermissions, 1);
                    }
                }
            }
            else
            {
                // With geolocation disabled, every prompt is denied without asking the user.
                callback.invoke(origin, false, false);
            }
        }
    }

	@Override
	public final String[] getActivityClassNames() {
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle() {
		return this.getString(R.string.Html94058_activity_title);
	}

	@Override
	protected final boolean hasLaunchData() {
		// The first operand is always false, so the cached value is whether AppUtils.getLaunchData
		// returned non-null on the first call.
		if (!sharedState.initialized)
		{
			sharedState.value = !"none".equals("none") || AppUtils.getLaunchData(this) != null;
			sharedState.initialized = true;
		}
		return sharedState.value;
	}

	@Override
	protected final void setContentLayout() {
		this.setContentView(R.layout.webview_main);
	}

	@Override
	public final void setupAds() {
		super.setupAds();

		findViewById(R.id.contentAdLayout);

		AdManager.loadInterstitial();
	}

	protected final void startRefreshAnimation()
	{
		// The refresh item's action view stays expanded while a page loads and is collapsed again
		// in onPageFinished.
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// calculate list index of this activity
		if (this.activityIndex == -1)
		{
			String[] activityClasses = this.getResources().getStringArray(R.array.activity_000_classes);
			this.activityIndex = -1;
			String classPath = this.getClass().getName();
			String packageName = this.getPackageName() + ".";

			// Compares package name plus "." plus each entry against this class's name. With
			// package com.solveza.Finance, the entry Html94058 matches this class; the first match
			// wins.
			for (int i = 0, length = activityClasses.length; i < length; ++i)
			{
				if (classPath.equals(packageName + activityClasses[i]))
				{
					this.activityIndex = i;
					break;
				}
			}
		}

		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		// Creates the CookieSyncManager singleton that onPageFinished, onPause and onResume later
		// fetch with getInstance, so this must happen before any page loads.
		CookieSyncManager.createInstance(this);

		// setup webview
		this.webView = findViewById(R.id.webView1);

		// attach chrome client and enable geolocation if requested
	    this.webView.setWebChromeClient(new PermissionChromeClient());
	    // The WebView's own geolocation is switched on only with geolocationEnabled. The chrome
	    // client is attached either way, so it can answer prompts and quota requests.
	    if (geolocationEnabled)
	    {
		    this.webView.getSettings().setGeolocationEnabled(true);
	    }

		// attach custom webview client
		this.webView.setWebViewClient(new UrlLoadingClient());

		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);

		this.webView.getSettings().setDatabaseEnabled(true);
		// Database storage lives under the app's own data directory, built from the package name.
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, mixed content on secure pages is handled in compatibility mode, and
            // third-party cookies are accepted for this WebView.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

		// Plugins are turned on above API 7.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All zoom and wide-viewport settings follow zoomEnabled, while the on-screen zoom buttons
		// stay hidden even when pinch zoom is on.
		this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(zoomEnabled);

		// download files using android's url handler
		this.webView.setDownloadListener(new DownloadListener() {
			@Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                // Hands the download to any app registered for the URL and MIME type. If none
                // exists, IntentUtils.openUrl is tried with the bare URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException activityNotFoundException)
                {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
			}
		});

        // navigate to a specific html from triggered intent, if no navigation uri is passed then let the restore method grab a saved webview state
        String navigationUri = "";
        Intent intent = this.getIntent();
        if (intent != null)
        {
            // getStringExtra returns null when the extra is absent, and the check below treats
            // null like an empty value.
            navigationUri = intent.getStringExtra("com.solveza.Finance.NAVIGATION_PAGE");
        }

        if (navigationUri != null && !navigationUri.equals("") && isAssetPageUrl("file:///android_asset/Html94058" + navigationUri))
        {
            String url = "file:///android_asset/Html94058";
            url += navigationUri;
            this.webView.loadUrl(url);
        }
        else if (savedInstanceState != null)
        {
            // Restores the history saved by onSaveInstanceState, but only when the intent named no
            // page.
            this.webView.restoreState(savedInstanceState);
        }
        else
        {
            this.webView.loadUrl(this.getString(R.string.Html94058_webview_content));
        }

		findViewById(R.id.contentAdLayout);

		AdManager.loadInterstitial();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);

		this.refreshItem = menu.findItem(R.id.refresh);

	    // A page may have started loading before the menu existed, so the animation is started
	    // here.
	    if (this.loadingInProgress)
		{
			this.startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
    }

	// Navigate back within the webview when possible
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Back steps through the WebView's history first and reaches the activity only when there
	   // is none.
	   if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
	       this.webView.goBack();
	       return true;
	    }

	   return super.onKeyDown(keyCode, event);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
		switch (item.getItemId())
		{
			case R.id.refresh:
				if (this.webView != null)
				{
					// Reloading fires onPageStarted again, which restarts the refresh animation.
					this.webView.reload();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView through reflection and stops cookie syncing; onResume reverses both.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the location request. If nothing is pending there is no break, so control
            // falls through to the superclass.
            case 1: {
                // If request is cancelled, the result arrays are empty
                if (this.pendingGeoCallback != null && this.pendingGeoOrigin != null) {
                    boolean allGranted = true;
                    // An empty result array counts as a denial; otherwise every result must be
                    // granted.
                    if (grantResults.length > 0) {
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                allGranted = false;
                                break;
                            }
                        }
                    } else {
                        allGranted = false;
                    }

                    // Answers the parked prompt once, then clears both fields so a later result
                    // cannot reuse them.
                    this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allGranted, false);
                    this.pendingGeoCallback = null;
                    this.pendingGeoOrigin = null;
                    break;
                }
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
    }

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saves the WebView's back/forward history into the bundle that onCreate restores.
		webView.saveState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
