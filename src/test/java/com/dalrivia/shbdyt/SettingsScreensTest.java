/*
 * Checks the settings, policy, about and feedback screens, and holds start and click, helpers the
 * other test classes reuse. start sets the intent's target to the requested class and builds the
 * activity through setup(), so it is created, started, resumed and visible. click performs a view
 * click, runs queued main-looper work and returns the next activity the screen started, or null.
 */
package com.dalrivia.shbdyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrivia.shbdyt.activty.AboutActivity;
import com.dalrivia.shbdyt.activty.FeedbackActivity;
import com.dalrivia.shbdyt.activty.PrivacyActivity;
import com.dalrivia.shbdyt.activty.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Setting the class lets callers pass a blank Intent or one recorded from the app.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the start off the queue, so each click sees only what it
        // started itself.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        SettingActivity activity = start(SettingActivity.class, new Intent());
        assertEquals(FeedbackActivity.class.getName(), click(activity, R.id.feedback).getComponent().getClassName());
        Intent policy = click(activity, R.id.policy);
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getIntExtra("type", -1));
        // The privacy row opens type 0 and the policy row type 1.
        assertEquals(0, click(activity, R.id.layoutPrivacy).getIntExtra("type", -1));
        assertEquals(AboutActivity.class.getName(), click(activity, R.id.layoutAbout).getComponent().getClassName());
    }

    @Test
    public void policyPageFollowsTypeAndFillsInTheNames() {
        // Type i must load the asset page at index i.
        String[] pages = {"privacy_policy.html", "user_agreement.html", "vip.html"};
        int[] types = {0, 1, 2};
        for (int i = 0; i < pages.length; i++) {
            PrivacyActivity activity = start(PrivacyActivity.class, new Intent().putExtra("type", types[i]));
            WebView webView = activity.findViewById(R.id.webView);
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + pages[i], url);
            // Called by hand because no page really loads; once finished, the page is given the
            // app name through textModify.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            assertEquals("textModify('" + activity.getString(R.string.app_name) + "')",
                    shadowOf(webView).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = start(AboutActivity.class, new Intent());
        assertEquals("V1.3", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // The top bar's back button must finish the screen.
        click(activity, R.id.qmui_topbar_item_left_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        FeedbackActivity activity = start(FeedbackActivity.class, new Intent());
        click(activity, R.id.submit);
        // Submitting shows a thank-you toast and then closes.
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
