/*
 * Tests the in-app browser activity. Helper.LoadUrl, called from the running game, starts it with
 * the URL, and the test builds that activity from the recorded intent. The page is driven by
 * calling the WebView's client callbacks directly. The checks read the progress bar, the refresh
 * button's drawable, the arrows' enabled state and the shadow WebView's loads, reloads and
 * history.
 */
package com.BriroTia.inappbrowser;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String URL = "https://example.com/";

    /** Unity calls Helper.LoadUrl from the running game; Android starts the recorded intent. */
    private static Intent loadUrlFromTheGame(String url) {
        Helper.LoadUrl(TestApp.start(), url, "Title");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static MainActivity open(String url) {
        // Builds the browser from the intent the game produced and runs it through setup, so its
        // views exist and the URL load is issued.
        return Robolectric.buildActivity(MainActivity.class, loadUrlFromTheGame(url)).setup().get();
    }

    private static WebView webView(MainActivity browser) {
        return browser.findViewById(R.id.wv);
    }

    private static void assertArrows(MainActivity browser, boolean back, boolean forward) {
        // The arrows' enabled state mirrors whether the WebView can go back or forward.
        assertEquals(back, browser.findViewById(R.id.goBack).isEnabled());
        assertEquals(forward, browser.findViewById(R.id.goForward).isEnabled());
    }

    private static void assertRefreshButtonShows(MainActivity browser, int drawable) {
        Button refresh = browser.findViewById(R.id.refresh);
        // The refresh button swaps its background drawable, so the resource it was created from
        // tells which mode it is in.
        assertEquals(drawable, shadowOf(refresh.getBackground()).getCreatedFromResId());
    }

    @Test
    public void loadUrlStartsTheBrowserWhichLoadsItAndAnEmptyUrlLoadsNothing() {
        MainActivity browser = open(URL);
        assertFalse(browser.isFinishing());
        assertEquals(URL, shadowOf(webView(browser)).getLastLoadedUrl());

        // An empty or null URL is skipped entirely: nothing is loaded and both arrows stay
        // disabled.
        for (String nothing : new String[]{"", null}) {
            MainActivity blank = open(nothing);
            assertNull(shadowOf(webView(blank)).getLastLoadedUrl());
            assertArrows(blank, false, false);
        }
    }

    @Test
    public void pageEventsMoveTheBarAndTurnRefreshIntoStopAndBack() {
        MainActivity browser = open(URL);
        WebView view = webView(browser);
        ShadowWebView page = shadowOf(view);
        ProgressBar bar = browser.findViewById(R.id.pb);
        View refresh = browser.findViewById(R.id.refresh);

        page.getWebViewClient().onPageStarted(view, URL, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // While a page loads, the refresh button shows the close drawable and acts as stop, so
        // clicking it issues no reload.
        assertRefreshButtonShows(browser, R.drawable.btn_close);
        page.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, bar.getProgress());
        refresh.performClick();
        assertEquals(0, page.getReloadInvocations());

        page.getWebViewClient().onPageFinished(view, URL);
        assertEquals(View.GONE, bar.getVisibility());
        // Once loading finishes the bar hides and the button becomes refresh again; one click
        // gives one reload.
        assertRefreshButtonShows(browser, R.drawable.btn_refresh);
        refresh.performClick();
        assertEquals(1, page.getReloadInvocations());

        page.getWebViewClient().onPageStarted(view, URL, null);
        // A load error also ends the loading state, so the bar hides and refresh reloads a second
        // time.
        page.getWebViewClient().onReceivedError(view, -2, "host lookup", URL);
        assertEquals(View.GONE, bar.getVisibility());
        assertRefreshButtonShows(browser, R.drawable.btn_refresh);
        refresh.performClick();
        assertEquals(2, page.getReloadInvocations());
    }

    @Test
    public void arrowsAndTheBackKeyFollowTheHistoryAndCloseReturnsToTheGame() {
        MainActivity browser = open(URL);
        WebView view = webView(browser);
        ShadowWebView page = shadowOf(view);
        // Two pushed entries put the view on the second page; onPageFinished is what refreshes the
        // arrow states.
        page.pushEntryToHistory(URL);
        page.pushEntryToHistory(URL + "next");
        page.getWebViewClient().onPageFinished(view, URL + "next");
        assertArrows(browser, true, false);

        browser.findViewById(R.id.goBack).performClick();
        assertEquals(URL, view.getUrl());
        assertArrows(browser, false, true);
        browser.findViewById(R.id.goForward).performClick();
        assertEquals(URL + "next", view.getUrl());
        assertArrows(browser, true, false);

        // Back goes to the previous page while history allows, and finishes the activity only when
        // it cannot go back.
        browser.onBackPressed();
        assertEquals(URL, view.getUrl());
        assertArrows(browser, false, true);
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());

        MainActivity other = open(URL);
        shadowOf(webView(other)).pushEntryToHistory(URL);
        shadowOf(webView(other)).pushEntryToHistory(URL + "next");
        // The close button, labelled with the returnGame string, finishes the browser even when
        // history could go back.
        Button close = other.findViewById(R.id.close);
        assertEquals(other.getString(R.string.returnGame), close.getText().toString());
        close.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void browserOpenedWhileTheLauncherHasNotRunClosesAtOnce() {
        Intent intent = loadUrlFromTheGame(URL);
        // Resetting after the intent is recorded leaves the app as if the launcher never ran, so
        // the browser built from it must finish during creation.
        TestApp.reset();
        // Android runs no onStart/onResume on an activity that finished in onCreate.
        assertTrue(Robolectric.buildActivity(MainActivity.class, intent).create().destroy().get().isFinishing());
    }
}
