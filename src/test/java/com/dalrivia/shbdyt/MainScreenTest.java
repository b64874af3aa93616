/*
 * Drives MainActivity and MainActivityBuckup through Robolectric against a local recognition
 * server: tab switching, screens opened from tiles and rows, the storage permission request, and
 * the pick-then-recognise flow. Each test gets a fresh server, and App.accessToken is cleared so a
 * test that waits for a token sees the app fetch one. The helpers share one pattern: perform a
 * click, idle the main looper so posted work runs, then read what the shadow activity recorded as
 * started. pick answers the picker's result, which the screen turns into its next start.
 */
package com.dalrivia.shbdyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivia.shbdyt.activty.AboutActivity;
import com.dalrivia.shbdyt.activty.ImgRecognitionActivity;
import com.dalrivia.shbdyt.activty.NetworkActivity;
import com.dalrivia.shbdyt.activty.PickpicActivity;
import com.dalrivia.shbdyt.activty.PrivacyActivity;
import com.dalrivia.shbdyt.activty.SettingActivity;
import com.dalrivia.shbdyt.common.AppConfig;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StandInServer server;

    @Before
    public void startService() throws Exception {
        // Port 0 gets a free port; recognitionHost is set before any activity is built, so every
        // request goes to this server.
        server = StandInServer.start(0);
        AppConfig.recognitionHost = "http://127.0.0.1:" + server.port();
        // Cleared so that a token left by an earlier test in the same process cannot satisfy a
        // wait for a token.
        App.accessToken = null;
    }

    @After
    public void stopService() {
        server.stop();
    }

    private static void grantStorage() {
        // Granted up front so a tile goes straight to the picker instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        // Runs every task queued on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The index counts QMUITabView instances in depth-first layout order.
     */
    private static void selectTab(MainActivity activity, int index) {
        List<View> tabs = new ArrayList<>();
        collectTabs(activity.findViewById(R.id.tabs), tabs);
        View tab = tabs.get(index);
        long now = android.os.SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the tab's centre, delivered through dispatchTouchEvent
        // as a real tap.
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tab.getWidth() / 2f, tab.getHeight() / 2f, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, tab.getWidth() / 2f, tab.getHeight() / 2f, 0));
        idle();
    }

    private static void collectTabs(View view, List<View> tabs) {
        // Stops at a tab view and does not search inside it.
        if (view instanceof QMUITabView) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    /** The picker started for result: checks its type, answers with the image, returns what started next. */
    private static Intent pick(Activity activity, int type, String imagePath) {
        // Takes the recorded start off the queue; if nothing was started this is null and the next
        // line fails the test.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickpicActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(type, pick.intent.getIntExtra("type", -1));
        // The reply carries the path under "imagePath", the key PickpicActivity itself returns, as
        // RecognitionTest checks.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", imagePath));
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchThePages() {
        MainActivity activity = SettingsScreensTest.start(MainActivity.class, new Intent());
        QMUIViewPager pager = activity.findViewById(R.id.pager);
        // Three tabs, indices 0 to 2, used by selectTab below.
        assertEquals(3, ((QMUITabSegment) activity.findViewById(R.id.tabs)).getTabCount());
        selectTab(activity, 2);
        assertEquals(2, pager.getCurrentItem());
        selectTab(activity, 1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tileFetchesTokenPicksAPhotoAndRecognisesItWithTheTilesType() throws Exception {
        grantStorage();
        MainActivity activity = SettingsScreensTest.start(MainActivity.class, new Intent());
        // Waits until the app has stored a token from the local server, since startService cleared
        // it.
        RecognitionTest.await(() -> App.accessToken != null);
        activity.findViewById(R.id.hongjiu).performClick();
        idle();
        String path = RecognitionTest.image("wine.png", Color.RED);
        // The hongjiu tile must ask for type 4 and pass that type on to the recognition screen.
        Intent recognition = pick(activity, 4, path);
        assertEquals(ImgRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
        assertEquals(4, recognition.getIntExtra("type", -1));
        ImgRecognitionActivity result = SettingsScreensTest.start(ImgRecognitionActivity.class, recognition);
        RecyclerView list = result.findViewById(R.id.list);
        // Rows in the list show that a response came back from the server.
        RecognitionTest.await(() -> list.getChildCount() > 0);
    }

    /** Taps a tile while storage access is not granted, and answers the system's question. */
    private static void answerPermission(MainActivity activity, int tile, int answer) {
        activity.findViewById(tile).performClick();
        idle();
        // Robolectric records the permission request as an activity started for result with this
        // action; taking it here also empties that queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The answer is delivered by calling the callback directly with the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        idle();
    }

    @Test
    public void askedPermissionPicksWithTheTilesTypeOnlyWhenGranted() throws Exception {
        MainActivity refused = SettingsScreensTest.start(MainActivity.class, new Intent());
        answerPermission(refused, R.id.zhiwu, PackageManager.PERMISSION_DENIED);
        // Refused: the tile starts nothing.
        assertNull(shadowOf(refused).getNextStartedActivityForResult());
        MainActivity granted = SettingsScreensTest.start(MainActivity.class, new Intent());
        answerPermission(granted, R.id.dongwu, PackageManager.PERMISSION_GRANTED);
        // The dongwu tile asks for type 1 and passes it on after the pick.
        assertEquals(1, pick(granted, 1, RecognitionTest.image("cat.png", Color.GRAY)).getIntExtra("type", -1));
    }

    @Test
    public void toolsAndSettingsTabsOpenTheirScreens() {
        MainActivity activity = SettingsScreensTest.start(MainActivity.class, new Intent());
        selectTab(activity, 1);
        assertEquals(NetworkActivity.class.getName(),
                SettingsScreensTest.click(activity, R.id.wangluo).getComponent().getClassName());
        selectTab(activity, 2);
        assertEquals(AboutActivity.class.getName(),
                SettingsScreensTest.click(activity, R.id.layoutAbout).getComponent().getClassName());
        // The settings tab's policy row opens type 1, the user agreement.
        Intent policy = SettingsScreensTest.click(activity, R.id.policy);
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getIntExtra("type", -1));
    }

    @Test
    public void singlePageHomePicksWithTheTappedTypeAndOpensSettings() throws Exception {
        grantStorage();
        MainActivityBuckup activity = SettingsScreensTest.start(MainActivityBuckup.class, new Intent());
        idle();
        // Even with storage granted, creating this screen starts nothing by itself.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        String path = RecognitionTest.image("tower.png", Color.GRAY);
        activity.findViewById(R.id.dibiao).performClick();
        idle();
        // The dibiao tile asks for type 3.
        Intent recognition = pick(activity, 3, path);
        assertEquals(ImgRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
        assertEquals(3, recognition.getIntExtra("type", -1));
        // The recognition screen gets the path under "imgPath", a different key from the picker's
        // "imagePath".
        assertEquals(path, recognition.getStringExtra("imgPath"));
        assertEquals(SettingActivity.class.getName(),
                SettingsScreensTest.click(activity, R.id.topbar_right_btn).getComponent().getClassName());
    }
}
