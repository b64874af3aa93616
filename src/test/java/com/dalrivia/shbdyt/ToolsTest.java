/*
 * Drives the tool screens through Robolectric's main looper: the network speed test against a
 * local HttpServer, the ruler's drawing, the decibel meter fed by a fake microphone, the phone
 * info screen and the date calculator. Most checks read a view's text, and tip reads the snackbar.
 * Work on other threads is waited for with await, which alternates real sleeps with looper time.
 * serve and meter pause the choreographer, so frames advance only as idle moves the clock.
 */
package com.dalrivia.shbdyt;

import static com.dalrivia.shbdyt.SettingsScreensTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivia.shbdyt.activty.DbTestActivity;
import com.dalrivia.shbdyt.activty.NetworkActivity;
import com.dalrivia.shbdyt.activty.PhoneMsgActivity;
import com.dalrivia.shbdyt.activty.RiQiActivity;
import com.dalrivia.shbdyt.activty.TestRulerActivity;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.util.AudioRecorder;
import com.dalrivia.shbdyt.util.VolumeMeter;
import com.dalrivia.shbdyt.view.ScaleView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * A recorder whose amplitude is whatever the static level holds; meter swaps it into the
     * activity's recorder field, so a test sets the sound level directly.
     */
    static class Microphone extends AudioRecorder {
        static int level;

        @Override
        public float getAmplitude() {
            return level;
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Moves the main looper's clock on (frames follow it). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(20);
    }

    static String tip(Activity a) {
        idle(20);
        // Finds the snackbar text through the activity; if no snackbar is showing, the lookup
        // gives null and getText throws.
        return text(a, com.google.android.material.R.id.snackbar_text);
    }

    /** The snackbar manager outlives a test. */
    @Before
    @After
    public void forgetSnackbars() throws Exception {
        Object manager = ReflectionHelpers.callStaticMethod(
                Class.forName("com.google.android.material.snackbar.SnackbarManager"), "getInstance");
        // Clearing both slots keeps a snackbar from an earlier test's activity from staying
        // current, which would queue this test's snackbar behind it.
        ReflectionHelpers.setField(manager, "currentSnackbar", null);
        ReflectionHelpers.setField(manager, "nextSnackbar", null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each a 50 ms real sleep that lets background threads progress plus 50
        // ms of looper time that runs their posted updates, so a wait lasts about 10 s before
        // failing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Serves 512 KB each 300 ms at speedTestUrl. */
    static HttpServer serve(int chunks) throws Exception {
        ShadowChoreographer.setPaused(true);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", x -> {
            // The declared length is chunks × 512 KiB of zero bytes; 8 chunks take about 2.4 s to
            // send, 100 chunks about 30 s.
            x.sendResponseHeaders(200, chunks * 524288L);
            try {
                for (int i = 0; i < chunks; i++) {
                    x.getResponseBody().write(new byte[524288]);
                    x.getResponseBody().flush();
                    Thread.sleep(300);
                }
            } catch (Exception ignored) {
            }
            // A write that fails because the client has gone ends the loop through the catch, and
            // the exchange is closed either way.
            x.close();
        });
        server.start();
        AppConfig.speedTestUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
        return server;
    }

    @Test
    public void speedTestShowsSpeedsUntilTheEnd() throws Exception {
        HttpServer server = serve(8);
        try {
            NetworkActivity a = start(NetworkActivity.class, new Intent());
            tap(a, R.id.startBtn);
            assertEquals("停止", text(a, R.id.startBtn));
            await(() -> !text(a, R.id.downSpeed).equals("0.00MB/s"));
            assertNotNull(a.findViewById(R.id.index).getAnimation());
            await(() -> text(a, R.id.startBtn).equals("测试"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void speedInMegabytesFailureAndStop() throws Exception {
        HttpServer server = serve(40);
        // Stopping the server at once leaves speedTestUrl aimed at a closed port, so the first run
        // cannot connect.
        server.stop(0);
        ActivityController<NetworkActivity> screen = Robolectric.buildActivity(NetworkActivity.class).setup();
        NetworkActivity a = screen.get();
        tap(a, R.id.startBtn);
        await(() -> text(a, R.id.startBtn).equals("测试"));
        assertEquals("网络连接失败，请重试！", tip(a));
        assertEquals("0.00MB/s", text(a, R.id.downSpeed));

        // 100 chunks take far longer than the test waits, so the download is still running when
        // the test stops it.
        server = serve(100);
        try {
            tap(a, R.id.startBtn);
            await(() -> !text(a, R.id.downSpeed).equals("0.00MB/s"));
            tap(a, R.id.startBtn);
            assertEquals("测试", text(a, R.id.startBtn));
            await(() -> text(a, R.id.downSpeed).equals("0.00MB/s"));

            tap(a, R.id.startBtn); // then leaving the screen ends the download
            await(() -> !text(a, R.id.downSpeed).equals("0.00MB/s"));
            screen.destroy();
            // The screen's download thread has to end once the screen is destroyed.
            Thread download = ReflectionHelpers.getField(a, "downloadThread");
            await(() -> !download.isAlive());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void rulerTicksMillimetresFromTheRealDensity() {
        TestRulerActivity a = start(TestRulerActivity.class, new Intent());
        ScaleView ruler = a.findViewById(R.id.sv);
        ruler.getResources().getDisplayMetrics().ydpi = 254; // 10 px a millimetre
        List<Float> ticks = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // The canvas only records calls: drawLine adds y0 (the tick's position) and x1 (its
        // length), and drawText adds the label with its y, so the ruler's geometry is checked
        // without pixels.
        ruler.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                ticks.add(y0);
                ticks.add(x1);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text + "@" + (int) y);
            }
        });
        // There is one tick per millimetre, counting the one at 0, so a 500 px tall view would
        // give 51 ticks.
        assertEquals(ruler.getHeight() / 10 + 1, ticks.size() / 2);
        // The tick at 0 mm is long (70 px) and the one at 1 mm is short (30 px).
        assertEquals(List.of(0f, 70f, 10f, 30f), ticks.subList(0, 4));
        // Entries 20–21 hold the 11th tick, at 10 mm (100 px), which is long again.
        assertEquals(List.of(100f, 70f), ticks.subList(20, 22));
        assertEquals("1@110", labels.get(0));
    }

    static ActivityController<DbTestActivity> meter(int level) {
        ShadowChoreographer.setPaused(true);
        // The static reading is zeroed so that a value from another test does not carry over.
        VolumeMeter.decibel = 0;
        Microphone.level = level;
        ActivityController<DbTestActivity> screen = Robolectric.buildActivity(DbTestActivity.class).setup();
        // Set after setup but before start is tapped, so every reading comes from Microphone.
        ReflectionHelpers.setField(screen.get(), "recorder", new Microphone());
        return screen;
    }

    @Test
    public void decibelMeterReadsKeepsMinMaxAndStops() {
        // Both permissions are granted up front, so tapping start begins measuring without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ActivityController<DbTestActivity> screen = meter(1000);
        DbTestActivity a = screen.get();
        tap(a, R.id.startBtn);
        assertEquals("停止检测", text(a, R.id.startBtn));
        idle(100);
        assertEquals("60", text(a, R.id.nowVoice));
        Microphone.level = 100; // 40 dB: the reading moves half way
        idle(100);
        assertEquals("50", text(a, R.id.nowVoice));
        // After the drop, the lowest reading is 50 and the highest is the earlier 60.
        assertEquals("50", text(a, R.id.minVoice));
        assertEquals("60", text(a, R.id.maxVoice));
        assertNotNull(a.findViewById(R.id.index).getAnimation());
        tap(a, R.id.startBtn);
        assertEquals("开始检测", text(a, R.id.startBtn));
        // Once stopped, the reading no longer changes as time passes.
        idle(300);
        assertEquals("50", text(a, R.id.nowVoice));

        tap(a, R.id.startBtn); // then leaving the screen releases the microphone
        screen.destroy();
        idle(300);
        assertEquals("50", text(a, R.id.nowVoice));
        // The inner recorder of the Microphone is null after destroy, so the screen let go of it.
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(a, "recorder"), "recorder"));
    }

    @Test
    public void decibelMeterRefusedAndSilence() {
        DbTestActivity a = meter(0).get();
        tap(a, R.id.startBtn);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Without permission, tapping start asks for both permissions in one request.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限获取失败，请先打开权限", tip(a));
        assertEquals("开始检测", text(a, R.id.startBtn));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(a, R.id.startBtn);
        idle(300);
        assertEquals("0", text(a, R.id.nowVoice));
    }

    @Test
    public void phoneInfoFromThePlatform() {
        ShadowBuild.setManufacturer("Dalrivia");
        ShadowBuild.setModel("DX-1");
        PhoneMsgActivity a = start(PhoneMsgActivity.class, new Intent());
        assertEquals("Dalrivia", text(a, R.id.changshang));
        assertEquals("DX-1", text(a, R.id.xinhao));
        assertEquals("35", text(a, R.id.xitongSDK));
    }

    /**
     * Opens the date field's dialog, sets the date (months count from 0) and confirms it, then
     * lets the screen update.
     */
    static void pick(Activity a, int id, int year, int month, int day) {
        tap(a, id);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
    }

    @Test
    public void dateCalculatorCountsDaysAndListsConstellations() {
        RiQiActivity a = start(RiQiActivity.class, new Intent());
        pick(a, R.id.tv_kaishiriqi, 2024, 0, 1);
        pick(a, R.id.tv_jieshuriqi, 2024, 2, 1);
        tap(a, R.id.start);
        // 1 Jan to 1 Mar 2024 is 31 + 29 = 60 days, since 2024 is a leap year.
        assertEquals("60", text(a, R.id.tv_tianshu));
        RecyclerView list = a.findViewById(R.id.list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("白羊座", ((TextView) list.getChildAt(0).findViewById(R.id.xingzuo_name)).getText());
    }

    @Test
    public void dayCountOverClockChangeAndStartAfterEnd() {
        TimeZone zone = TimeZone.getDefault();
        // In Berlin the clocks go forward on 31 March 2024, so the span between the two midnights
        // is 47 hours, yet the count must still be 2 days; the default zone is JVM-wide, so it is
        // restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            RiQiActivity a = start(RiQiActivity.class, new Intent());
            set(a, R.id.tv_kaishiriqi, "2024年3月30日");
            set(a, R.id.tv_jieshuriqi, "2024年4月1日");
            tap(a, R.id.start);
            assertEquals("2", text(a, R.id.tv_tianshu));
            set(a, R.id.tv_kaishiriqi, "2024年4月2日");
            tap(a, R.id.start);
            assertEquals("开始日期不能大于结束日期", tip(a));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
