/*
 * Tests the launcher activity under Robolectric: its window, its WebView settings and splash page,
 * how it keeps the page across recreation, and how its banner asker and Exit item behave. Every
 * test starts through launch(), which resolves the activity from the manifest's launch intent and
 * runs it to the resumed, visible state. The asker tests read log lines from the stub asker, so
 * they depend on its exact message format and on the order in which the activity calls start and
 * stop.
 */
package com.elnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ElnetixActivityTest {

    /**
     * Resolving the launch intent through the package manager also checks that the manifest makes
     * ElnetixActivity the launcher; setup() then runs create, start, post-create, resume and
     * visible.
     */
    private ActivityController<ElnetixActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elnetix");
        assertEquals(ElnetixActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ElnetixActivity.class, intent).setup();
    }

    /**
     * Messages come back in logging order, so index 0 is always the start logged while launch()
     * resumes the activity, and get(1) is the next asker call.
     */
    private static List<String> askerLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Plus1BannerAsker")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void launchShowsSplashUnderBannerWithoutTitle() {
        ElnetixActivity activity = launch().get();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        WebView wv = activity.findViewById(R.id.wv);
        WebSettings settings = wv.getSettings();
        assertTrue(settings.getUseWideViewPort());
        assertFalse(settings.supportMultipleWindows());
        assertEquals(WebSettings.TextSize.SMALLER, settings.getTextSize());
        // The splash is loaded as inline HTML with an empty base URL rather than from a URL, so
        // the test checks the data-load call itself.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(wv).getLastLoadDataWithBaseURL();
        assertEquals("", page.baseUrl);
        assertEquals(activity.getString(R.string.splash), page.data);
        assertEquals("text/html", page.mimeType);
        assertEquals("utf-8", page.encoding);
        assertNull(page.historyUrl);
        // isShown is true only if the view and all its ancestors are visible in an attached
        // window, which setup()'s visible step provides.
        assertTrue(activity.findViewById(R.id.plus1BannerView).isShown());
    }

    @Test
    public void recreatedActivityShowsTheSavedPage() {
        ActivityController<ElnetixActivity> controller = launch();
        WebView wv = controller.get().findViewById(R.id.wv);
        // Pushing a history entry makes the shadow report this URL as the current page without
        // loading anything.
        shadowOf(wv).pushEntryToHistory("file:///android_asset/page.html");

        // recreate() saves instance state, destroys the activity and builds a new one from the
        // saved bundle, so the URL can reach the new WebView only through that bundle.
        WebView recreated = controller.recreate().get().findViewById(R.id.wv);

        assertEquals("file:///android_asset/page.html", recreated.getUrl());
    }

    @Test
    public void bannerAskerRunsOnlyInForeground() {
        ActivityController<ElnetixActivity> controller = launch();
        // List.of checks that launch produced exactly one log line, carrying the application id
        // and timeout the activity set.
        assertEquals(List.of("start: application 5875, timeout 5"), askerLog());

        controller.pause();
        assertEquals("stop: application 5875", askerLog().get(1));
        // Resume logs a fresh start, so the asker is started again on each resume rather than kept
        // running through the pause.
        controller.resume();
        assertEquals("start: application 5875, timeout 5", askerLog().get(2));
    }

    @Test
    public void exitItemStopsAskerAndFinishes() {
        ElnetixActivity activity = launch().get();
        // Robolectric shows no real options panel, so the menu is built by calling
        // onCreatePanelMenu on a RoboMenu directly.
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);

        assertEquals(1, menu.size());
        MenuItem exit = menu.getItem(0);
        assertEquals("Exit", exit.getTitle().toString());
        assertEquals(R.drawable.ic_menu_quit, shadowOf(exit.getIcon()).getCreatedFromResId());

        // clickMenuItem returns true only when the activity handles the item; index 1 is the stop
        // that follows the launch's start, with no pause in between.
        assertTrue(shadowOf(activity).clickMenuItem(exit.getItemId()));
        assertEquals("stop: application 5875", askerLog().get(1));
        assertTrue(activity.isFinishing());
    }
}
