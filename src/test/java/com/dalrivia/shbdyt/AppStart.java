/*
 * Runs the app under Robolectric from its launcher intent through to MainActivity, with every
 * server address in AppConfig pointed at a server on a loopback port. start() builds each activity
 * the previous one started, taps the positive button of the latest dialog when it is a showing
 * AlertDialog, and advances the main looper between steps. It then prints the visible texts of the
 * last screen and writes it as a PNG. Native graphics mode makes root.draw render real pixels into
 * the bitmap.
 */
package com.dalrivia.shbdyt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.init.AppInitializer;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * Starts the app as its host does (README: "Start the app"): the stand-in server on a loopback port,
 * the settings pointed at it, the manifest's launcher activity; agrees to the consent once, follows
 * the screens to the main one, prints what it shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The system property "port" picks the port; the default 0 lets the system choose a free
        // one, read back through server.port().
        StandInServer server = StandInServer.start(Integer.getInteger("port", 0));
        String address = "http://127.0.0.1:" + server.port();
        AppConfig.configServerUrl = address;
        AppConfig.recognitionHost = address;
        AppConfig.speedTestUrl = address + "/speedtest";
        // Runs after the addresses are set so initialisation already uses the local server.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only a starting value that is not MainActivity; step 0 builds the real launcher activity
        // from the intent.
        Activity activity = Robolectric.buildActivity(Activity.class, intent).get();
        // At most 400 rounds, each 50 ms of looper time plus 20 ms of real sleep; the loop stops
        // as soon as a MainActivity has been built.
        for (int step = 0; step < 400 && !(activity instanceof MainActivity); step++) {
            // Later rounds take whatever the current screen started, which is null while it is
            // still waiting, for example on a timer.
            Intent next = step == 0 ? intent : shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("started " + type.getSimpleName());
                // getLatestDialog is the newest dialog in the process, possibly an old one, so it
                // must still be showing before being clicked.
                if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                    System.out.println("consent: agreed");
                    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to work while looper time advances.
            Thread.sleep(20);
        }
        // About one more second of looper time lets the main screen finish loading before it is
        // read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("main screen (" + activity.getClass().getSimpleName() + ") shows:");
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative path, resolved against the working directory; the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
        server.stop();
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof QMUIQQFaceView) {
            System.out.println("  [title] " + ((QMUIQQFaceView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
