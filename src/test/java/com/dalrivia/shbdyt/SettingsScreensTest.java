package com.dalrivia.shbdyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;



import com.dalrivia.shbdyt.activty.AboutActivity;
import com.dalrivia.shbdyt.activty.BaikeActivity;
import com.dalrivia.shbdyt.activty.FeedbackActivity;
import com.dalrivia.shbdyt.activty.PrivacyActivity;
import com.dalrivia.shbdyt.activty.SettingActivity;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.init.AppInitializer;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.http.param.HttpRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStartUpPublishesItselfAndPointsRequestsAtTheConfigServer() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app, App.getContext());
        assertTrue(app.getSignDir().endsWith("sign/"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppConfig.configServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            AppInitializer.init(app);
            String echoed = HttpRequest.postForm("api/echo").add("key", "k1").asClass(String.class).blockingFirst();
            assertEquals("key=k1", echoed);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        SettingActivity activity = start(SettingActivity.class, new Intent());
        assertEquals(FeedbackActivity.class.getName(), click(activity, R.id.feedback).getComponent().getClassName());
        Intent policy = click(activity, R.id.policy);
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getIntExtra("type", -1));
        assertEquals(0, click(activity, R.id.layoutPrivacy).getIntExtra("type", -1));
        assertEquals(AboutActivity.class.getName(), click(activity, R.id.layoutAbout).getComponent().getClassName());
    }

    @Test
    public void policyPageFollowsTypeAndFillsInTheNames() throws Exception {
        String[] pages = {"privacy_policy.html", "user_agreement.html", "vip.html"};
        int[] types = {0, 1, 2};
        for (int i = 0; i < pages.length; i++) {
            PrivacyActivity activity = start(PrivacyActivity.class, new Intent().putExtra("type", types[i]));
            WebView webView = activity.findViewById(R.id.webView);
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + pages[i], url);
            try (InputStream in = activity.getAssets().open(pages[i]); InputStream js = activity.getAssets().open("names.js")) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<script src=\"names.js\">"));
                String script = new String(js.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(script.contains("function setCompany(") && script.contains("function textModify("));
            }
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            assertEquals("textModify('" + activity.getString(R.string.app_name) + "')",
                    shadowOf(webView).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void encyclopediaPageShowsTheContentAndGoesBack() {
        BaikeActivity activity = start(BaikeActivity.class, new Intent().putExtra("content", "银杏是落叶乔木"));
        assertEquals("银杏是落叶乔木", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        click(activity, R.id.qmui_topbar_item_left_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = start(AboutActivity.class, new Intent());
        assertEquals("V1.3", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        click(activity, R.id.qmui_topbar_item_left_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        FeedbackActivity activity = start(FeedbackActivity.class, new Intent());
        click(activity, R.id.submit);
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
