/*
 * Checks the first-run consent screen and the launcher's remote-config step against servers on
 * localhost. Before each test a StandInServer starts on a free port, and AppConfig.configServerUrl
 * is pointed at it before AppInitializer.init runs again. adClosed is reset at the same time.
 * launch waits until the launcher has started an activity or shown a splash view, and awaitMain
 * then expects MainActivity and a finishing launcher.
 */
package com.dalrivia.shbdyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.dalrivia.shbdyt.activty.LauncherActivity;
import com.dalrivia.shbdyt.activty.StartActivity;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.init.AppInitializer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        pointAt("http://127.0.0.1:" + server.port());
        // adClosed is a static flag that the tests assert on, so it is reset before each one.
        AppConfig.adClosed = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets the URL before running init again, which lets a test switch servers, as the
     * failing-server test does.
     */
    private static void pointAt(String url) {
        AppConfig.configServerUrl = url;
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    private static void answer(StartActivity activity, int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work the button posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity activity) {
        // Takes the next started activity off the shadow's queue, so a second call sees the one
        // after it; it gives null when there is none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the launcher until it moves on; returns it. */
    private static LauncherActivity launch() throws Exception {
        LauncherActivity launcher = SettingsScreensTest.start(LauncherActivity.class, new Intent());
        // Peeks instead of taking, so the started activity is still queued for awaitMain; the
        // splash check ends the wait as soon as the ad view is added.
        RecognitionTest.await(() -> shadowOf(launcher).peekNextStartedActivity() != null
                || ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount() > 0);
        return launcher;
    }

    private static void awaitMain(LauncherActivity launcher) throws Exception {
        RecognitionTest.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstRunAsksConsentAgreeGoesOnAndIsRemembered() {
        StartActivity first = SettingsScreensTest.start(StartActivity.class, new Intent());
        answer(first, DialogInterface.BUTTON_POSITIVE);
        assertEquals(LauncherActivity.class.getName(), next(first));
        assertTrue(first.isFinishing());
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A second start shows no new dialog and goes straight to the launcher, so the agreement
        // was stored.
        StartActivity later = SettingsScreensTest.start(StartActivity.class, new Intent());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), next(later));
    }

    @Test
    public void disagreeingCloses() {
        StartActivity activity = SettingsScreensTest.start(StartActivity.class, new Intent());
        answer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // Disagreeing starts nothing at all.
        assertNull(next(activity));
    }

    @Test
    public void firstLaunchKeepsRemoteConfigShowsTheSplashThenMain() throws Exception {
        LauncherActivity launcher = launch();
        assertEquals(1, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertEquals("shbdyt_huawei", AppConfig.getConfigKey());
        assertEquals("887100001", AppConfig.getSplashCodeId());
        assertEquals(4, AppConfig.primaryAdLimit);
        assertEquals(3, AppConfig.secondaryAdLimit);
        awaitMain(launcher);
    }

    @Test
    public void adConfigOfTheKeptKeySetsLevelAndOverrides() throws Exception {
        // Stores the config key and the splash code id joined by a comma; it is the same pair the
        // first launch ends with.
        AppConfig.setHuaweiConfig("shbdyt_huawei,887100001");
        LauncherActivity launcher = launch();
        assertFalse(AppConfig.adClosed);
        assertEquals(6, AppConfig.primaryAdLimit);
        assertEquals(2, AppConfig.secondaryAdLimit);
        awaitMain(launcher);
    }

    @Test
    public void statusZeroWithTheChannelsReviewVersionTurnsAdsOff() throws Exception {
        AppConfig.setHuaweiConfig("shbdyt_review,887100009");
        LauncherActivity launcher = launch();
        assertTrue(AppConfig.adClosed);
        assertEquals(0, AppConfig.vacation);
        assertEquals(10, AppConfig.primaryAdLimit);
        assertEquals(8, AppConfig.secondaryAdLimit);
        // With ads turned off, no splash view is added.
        assertEquals(0, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
        awaitMain(launcher);
    }

    @Test
    public void serverThatFailsIsTriedThreeTimesThenMain() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Replies 500 with a length of -1, meaning no body, and counts every request.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            pointAt("http://127.0.0.1:" + failing.getAddress().getPort());
            awaitMain(launch());
            // Exactly three requests were made before the launcher went on to the main screen with
            // ads off.
            assertEquals(3, hits.get());
            assertTrue(AppConfig.adClosed);
        } finally {
            failing.stop(0);
        }
    }
}
