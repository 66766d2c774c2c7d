/*
 * Robolectric tests of the Html94058 screen, which shows bundled pages from the Html94058 asset
 * folder in a WebView. They reach into the screen's webView and refreshItem fields and call the
 * WebViewClient, WebChromeClient and DownloadListener it installs directly. They check the intents
 * that go out, the toasts shown, how the navigation extra picks a page, back and refresh
 * behaviour, and that the page survives recreation. checkActivities(true) makes Robolectric throw
 * ActivityNotFoundException for an intent that no registered activity takes, and several tests
 * depend on that.
 */
package com.solveza.Finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Html94058Test {

    private static final String PAGES = "file:///android_asset/Html94058/";

    /**
     * setup runs create through resume and visible; idling afterwards flushes the page load and
     * other posted work.
     */
    private static Html94058 start(Intent intent) {
        Html94058 screen = Robolectric.buildActivity(Html94058.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String pageOpenedFor(String navigationPage) {
        // The extra holds a path relative to the Html94058 asset folder.
        Html94058 screen = start(new Intent().putExtra("com.solveza.Finance.NAVIGATION_PAGE", navigationPage));
        return shadowOf(screen.webView).getLastLoadedUrl();
    }

    /**
     * Follows the link in the screen's WebView and checks that it went to another app.
     */
    private static void assertSentOut(Html94058 screen, String url, String action, String data) {
        // Calling shouldOverrideUrlLoading directly stands for the page following the link; true
        // means the screen handled the link itself instead of loading it.
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, url));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void dashboardEntryOpensTheIndexPageWithUpBackToTheDashboard() throws Exception {
        Activity dashboard = DashboardTest.startLauncher();
        ((RecyclerView)dashboard.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // Starting with the recorded intent gives the screen exactly what the dashboard sent.
        Html94058 screen = start(shadowOf(dashboard).getNextStartedActivity());

        assertEquals(PAGES + "index.html", shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(screen.getString(R.string.Html94058_activity_title), screen.getTitle().toString());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Up leads to Dashboard, and a true from clickMenuItem shows the home item was consumed.
        assertEquals(Dashboard.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
    }

    @Test
    public void navigationExtraOpensABundledPageButNoPathOutOfThem() {
        assertEquals(PAGES + "page2.html", pageOpenedFor("/page2.html"));
        // A path that climbs out of the asset folder with ".." falls back to index.html instead of
        // loading the file it names.
        assertEquals(PAGES + "index.html", pageOpenedFor("/../../databases/page2.html"));
    }

    @Test
    public void linksGoToTheAppsForTheirSchemes() {
        Html94058 screen = start(null);
        WebView view = screen.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertSentOut(screen, "tel://555123", Intent.ACTION_DIAL, "tel:555123");
        assertSentOut(screen, "mailto:help@example.org?subject=Hi", Intent.ACTION_VIEW, "mailto:help@example.org?subject=Hi");
        assertSentOut(screen, "sms:555123", Intent.ACTION_VIEW, "sms:555123");
        assertSentOut(screen, "smsto:555123", Intent.ACTION_SENDTO, "smsto:555123");
        // The andromo: wrapper is removed and only the address inside goes out.
        assertSentOut(screen, "andromo:https://example.org/x?a=1", Intent.ACTION_VIEW, "https://example.org/x?a=1");
        // about:blank right after an outgoing link sends that link out again
        assertSentOut(screen, "about:blank", Intent.ACTION_VIEW, "https://example.org/x?a=1");

        // Bundled pages and plain web links return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(view, PAGES + "page2.html"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.org/"));
        // Null proves that neither of the loads above queued an intent.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void linkThatNoAppTakesShowsItsMessage() {
        // From here on, an intent with no handler throws. The screen turns each failure into a
        // toast instead of crashing: a dialer message for tel, a general message for smsto, and a
        // message naming the unwrapped address for andromo links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Html94058 screen = start(null);
        WebView view = screen.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, "tel:555123"));
        assertEquals(screen.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(view, "smsto:555123"));
        assertEquals(screen.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(view, "andromo:https://example.org/x"));
        assertEquals(screen.getString(R.string.failed_to_open_url, "https://example.org/x"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadOpensInAnAppForItsTypeElseAsAnAddress() {
        String url = "https://example.org/report.pdf";
        Html94058 screen = start(null);
        DownloadListener listener = shadowOf(screen.webView).getDownloadListener();

        // The first attempt carries both the address and the MIME type.
        listener.onDownloadStart(url, "", "", "application/pdf", 100);
        Intent typed = shadowOf(screen).getNextStartedActivity();
        assertEquals(url, typed.getDataString());
        assertEquals("application/pdf", typed.getType());

        // no app for the type: only a browser takes the address
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // The browser accepts only VIEW of https with no type, so the typed intent fails and the
        // screen retries with the bare address.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(browser, web);
        listener.onDownloadStart(url, "", "", "application/pdf", 100);
        Intent plain = shadowOf(screen).getNextStartedActivity();
        assertEquals(url, plain.getDataString());
        assertNull(plain.getType());
    }

    @Test
    public void refreshShowsProgressWhileLoadingAndBackStepsThroughThePages() {
        Html94058 screen = start(null);
        WebView view = screen.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));
        // Refresh reloads the WebView exactly once.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        client.onPageStarted(view, PAGES + "index.html", null);
        // The refresh item's action view is expanded while the page loads and collapsed when it
        // finishes, which shows progress.
        assertTrue(screen.refreshItem.isActionViewExpanded());
        client.onPageFinished(view, PAGES + "index.html");
        assertFalse(screen.refreshItem.isActionViewExpanded());

        // the page opened on start, then a link followed
        shadowOf(view).pushEntryToHistory(PAGES + "index.html");
        shadowOf(view).pushEntryToHistory(PAGES + "page2.html");
        // With history, back returns one page instead of closing the screen.
        pressBack(screen);
        assertEquals(PAGES + "index.html", view.getUrl());
        assertFalse(screen.isFinishing());
        pressBack(screen);
        // At the first page, back finishes the screen.
        assertTrue(screen.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Sends a full press, down then up, as the system would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void locationIsDeniedAndDatabaseQuotaIsTwiceTheEstimate() {
        Html94058 screen = start(null);
        WebChromeClient chrome = shadowOf(screen.webView).getWebChromeClient();

        // Starts true, so a false afterwards proves the screen denied location.
        final boolean[] allowed = {true};
        chrome.onGeolocationPermissionsShowPrompt("https://example.org", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);

        final long[] quota = {0};
        // Arguments are current quota 0, estimated size 5000 and total quota 0; the screen answers
        // with twice the estimate, 10000.
        chrome.onExceededDatabaseQuota(PAGES + "index.html", "notes", 0, 5000, 0, newQuota -> quota[0] = newQuota);
        assertEquals(10000, quota[0]);
    }

    @Test
    public void pageSurvivesTheScreenBeingRecreated() {
        ActivityController<Html94058> controller = Robolectric.buildActivity(Html94058.class).setup();
        // The history entry stands for the user having moved to page2 before the screen is
        // recreated.
        shadowOf(controller.get().webView).pushEntryToHistory(PAGES + "page2.html");

        controller.recreate();
        // The new activity's WebView must show page2, so the page state is saved and restored
        // across recreation.
        assertEquals(PAGES + "page2.html", controller.get().webView.getUrl());
    }
}
