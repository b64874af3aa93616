/*
 * Tests recognition, history, image-to-text and the picker against a local server, using
 * solid-colour 40×30 PNGs written to the cache directory. startService points recognitionHost at a
 * fresh server and fetches an access token from it with a client_credentials request, storing it
 * in App.accessToken before each test. Screens are started the way the app does, through their
 * static start methods from a plain host activity, then built from the recorded intent by
 * started(). await steps the main looper and sleeps until a condition holds, giving background
 * work time to finish.
 */
package com.dalrivia.shbdyt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivia.shbdyt.activty.BaikeActivity;
import com.dalrivia.shbdyt.activty.ImgRecognitionActivity;
import com.dalrivia.shbdyt.activty.ImgTransTextActivity;
import com.dalrivia.shbdyt.activty.PickpicActivity;
import com.dalrivia.shbdyt.activty.RegHistoryActivity;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.entity.RegHistory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.http.param.HttpRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    private StandInServer server;

    @Before
    public void startService() throws IOException {
        server = StandInServer.start(0);
        AppConfig.recognitionHost = "http://127.0.0.1:" + server.port();
        // blockingFirst waits on this thread for the reply; the body is parsed as JSON and its
        // "access_token" read.
        String body = HttpRequest.get(AppConfig.recognitionHost
                + "/oauth/2.0/token?grant_type=client_credentials&client_id=app&client_secret=s").asClass(String.class).blockingFirst();
        App.accessToken = new Gson().fromJson(body, JsonObject.class).get("access_token").getAsString();
    }

    @After
    public void stopService() {
        server.stop();
    }

    static String image(String name, int color) throws IOException {
        // The fixed 40×30 size shows up in texts the tests compare, such as "40×30".
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A file of the same name is overwritten, so tests can reuse names.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A screen to start the others from, as the home screen does. */
    private static Activity host() {
        // setup() runs the lifecycle so this activity can start others.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity that the last start call asked for. */
    private static <T extends Activity> T started(Class<T> type) {
        // Read from the application's shadow since start may use any context; the class is
        // asserted before the activity is built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return SettingsScreensTest.start(type, intent);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms looper time and 20 ms sleep, about 12 s; the final assert
        // turns a timeout into a failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean tip(Activity activity, String message) {
        // The text view of a Material Snackbar; null while no snackbar is shown.
        TextView tip = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return tip != null && message.equals(tip.getText().toString());
    }

    private static ImgRecognitionActivity recognise(String path) throws InterruptedException {
        ImgRecognitionActivity.start(host(), path, 0);
        ImgRecognitionActivity activity = started(ImgRecognitionActivity.class);
        // Done when the status text no longer starts with "正在", the failure tip shows, or the list
        // has rows, covering success, failure and empty results alike.
        await(() -> !text(activity.getWindow().getDecorView(), R.id.tvShibie).startsWith("正在") || tip(activity, "识别失败")
                || ((RecyclerView) activity.findViewById(R.id.list)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void photoIsRecognisedSavedAndAResultOpensItsEncyclopediaPage() throws Exception {
        String path = image("red.png", Color.RED);
        RecyclerView list = recognise(path).findViewById(R.id.list);
        assertEquals("红色", text(list.getChildAt(0), R.id.tvKeyword));
        // A score of 1.0 is shown as 100%; the stored 0.87 below gives 87%.
        assertEquals("可信度 100%", text(list.getChildAt(0), R.id.tvScore));
        // One row per successful recognition, holding the file name, path and raw response.
        List<RegHistory> rows = LitePal.findAll(RegHistory.class);
        assertEquals(1, rows.size());
        assertEquals("red.png", rows.get(0).getImgName());
        assertEquals(path, rows.get(0).getImgPath());
        assertTrue(rows.get(0).getDecodeRspString().contains("红色"));

        list.getChildAt(0).performClick();
        BaikeActivity baike = started(BaikeActivity.class);
        assertEquals("红色（#E53935）占这张 40×30 图片不透明像素的 100%。", text(baike.getWindow().getDecorView(), R.id.tvContent));
    }

    @Test
    public void historyRowReopensItsStoredResult() throws Exception {
        // Saved directly with a path that does not exist and a stored response; the last argument
        // 0 is the type shown as "植物".
        new RegHistory("tree.png", "/gone/tree.png",
                "{\"result\":[{\"keyword\":\"银杏\",\"score\":0.87,\"baike_info\":{\"description\":\"落叶乔木\"}}]}", 0).save();
        RegHistoryActivity history = SettingsScreensTest.start(RegHistoryActivity.class, new Intent());
        RecyclerView rows = history.findViewById(R.id.list);
        await(() -> rows.getChildCount() == 1);
        assertEquals("tree.png", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("植物", text(rows.getChildAt(0), R.id.tvType));

        rows.getChildAt(0).performClick();
        ImgRecognitionActivity preview = started(ImgRecognitionActivity.class);
        RecyclerView results = preview.findViewById(R.id.list);
        await(() -> results.getChildCount() == 1);
        assertEquals("银杏", text(results.getChildAt(0), R.id.tvKeyword));
        assertEquals("可信度 87%", text(results.getChildAt(0), R.id.tvScore));
        // Reopening from history must not add a row.
        assertEquals(1, LitePal.findAll(RegHistory.class).size());
    }

    @Test
    public void imageToTextShowsTheWordsTheServiceFinds() throws Exception {
        ImgTransTextActivity.start(host(), image("blue.png", Color.BLUE), 0);
        TextView words = started(ImgTransTextActivity.class).findViewById(R.id.tvText);
        await(() -> !words.getText().toString().startsWith("正在"));
        assertEquals("图片 40×30\n主色 蓝色", words.getText().toString());
    }

    @Test
    public void pickerReturnsAFilePathOfTheChosenImageOrCancels() throws Exception {
        PickpicActivity picker = SettingsScreensTest.start(PickpicActivity.class, new Intent());
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        assertEquals("image/*", ask.getType());
        byte[] png = Files.readAllBytes(Paths.get(image("chosen.png", Color.GREEN)));
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The picker reads the chosen image through this URI; the file it returns must hold the
        // same bytes.
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertArrayEquals(png, Files.readAllBytes(Paths.get(result.getStringExtra("imagePath"))));

        PickpicActivity cancelled = SettingsScreensTest.start(PickpicActivity.class, new Intent());
        // A cancelled pick comes back with no data.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        // A token other than the one startService fetched.
        App.accessToken = "24.forged";
        ImgTransTextActivity.start(host(), image("red.png", Color.RED), 0);
        ImgTransTextActivity text = started(ImgTransTextActivity.class);
        await(() -> tip(text, "识别失败"));
    }

    @Test
    public void unreachableServiceShowsRecognitionFailed() throws Exception {
        // Binds a free port and closes it at once, so nothing listens there and connections are
        // refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.recognitionHost = "http://127.0.0.1:" + closed.getLocalPort();
        }
        ImgRecognitionActivity activity = recognise(image("red.png", Color.RED));
        assertTrue(tip(activity, "识别失败"));
        // A failed recognition saves no history row.
        assertTrue(LitePal.findAll(RegHistory.class).isEmpty());
    }

    @Test
    public void imageWithNothingInItGivesAnEmptyResult() throws Exception {
        // A fully transparent image has no opaque pixels, which gives empty results on both
        // screens.
        String path = image("clear.png", Color.TRANSPARENT);
        ImgRecognitionActivity activity = recognise(path);
        assertEquals("未识别到相关结果", text(activity.getWindow().getDecorView(), R.id.tvShibie));
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());

        ImgTransTextActivity.start(host(), path, 0);
        TextView words = started(ImgTransTextActivity.class).findViewById(R.id.tvText);
        await(() -> !words.getText().toString().startsWith("正在"));
        assertEquals("未识别到文字", words.getText().toString());
    }
}
