/*
 * Checks the signing screens under Robolectric's native graphics, so strokes and stickers become
 * real pixels in the saved PNGs. One test draws an L-shaped stroke on SignActivity's pad and reads
 * back the file named in the result. The other places a blue signature on a red photo in
 * ImgSignActivity, drags and pinches it, and checks the saved composite. It then adds a signature
 * through SignActivity's result.
 */
package com.dalrivia.shbdyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivia.shbdyt.activty.ImgSignActivity;
import com.dalrivia.shbdyt.activty.SignActivity;
import com.dalrivia.shbdyt.adapter.StickerAdapter;
import com.dalrivia.shbdyt.util.BitmapSaver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SigningTest {

    /**
     * Builds one MotionEvent from x,y pairs and dispatches it to the view; pair i becomes the
     * pointer with id i, and an odd trailing value is dropped by the integer division.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, device, source and flags are all zero, so only the action, the
        // pointers and their coordinates carry meaning.
        MotionEvent event = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Saves a w×h bitmap of one colour, failing the test if saving fails, and returns the path.
     */
    private static String solid(String path, int color, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        assertTrue(BitmapSaver.save(bitmap, path));
        return path;
    }

    /** Counts the pixels of a colour in a PNG. */
    private static int count(String path, int color) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int p : pixels) {
            // Whole ARGB values must match exactly, so an antialiased or half-transparent shade is
            // not counted.
            n += p == color ? 1 : 0;
        }
        return n;
    }

    @Test
    public void drawnSignatureIsSavedAndReturned() {
        SignActivity activity = SettingsScreensTest.start(SignActivity.class, new Intent());
        View pad = activity.findViewById(R.id.signature);
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 120);
        touch(pad, MotionEvent.ACTION_UP, 120, 120);
        SettingsScreensTest.click(activity, R.id.topbar_right_btn);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("imgPath");
        assertTrue(path.startsWith(App.getInstance().getSignDir()) && path.endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(path);
        // The drawing is saved at the pad's own size, neither cropped nor scaled.
        assertEquals(pad.getWidth(), png.getWidth());
        // (70,20) lies on the first segment and (120,70) on the second; (30,100) is off both, so
        // the background stays transparent.
        assertEquals(Color.BLACK, png.getPixel(70, 20));
        assertEquals(Color.BLACK, png.getPixel(120, 70));
        assertEquals(Color.TRANSPARENT, png.getPixel(30, 100));
    }

    @Test
    public void signatureTappedOntoPhotoIsSavedTogether() throws Exception {
        App app = App.getInstance();
        String photo = solid(app.getCacheDir() + "/photo.png", Color.RED, 300, 300);
        String sign = solid(app.getSignDir() + "s1.png", Color.BLUE, 60, 30);
        ImgSignActivity activity = SettingsScreensTest.start(ImgSignActivity.class, new Intent().putExtra("imgPath", photo));
        ImageView iv = activity.findViewById(R.id.iv);
        // Polls up to 50 rounds, idling the main looper and sleeping 20 ms each round (about a
        // second), until the photo has reached the ImageView.
        for (int i = 0; i < 50 && iv.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        View sticker = activity.findViewById(R.id.sticker);
        // second puts pointer index 1 into the action's index bits, so POINTER_DOWN or POINTER_UP
        // combined with it refers to the second finger.
        int x = sticker.getWidth() / 2, y = sticker.getHeight() / 2, second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(sticker, MotionEvent.ACTION_DOWN, x, y);
        touch(sticker, MotionEvent.ACTION_MOVE, x, y + 40);
        touch(sticker, MotionEvent.ACTION_UP, x, y + 40);
        // The fingers start 20 px apart and end 40 px apart about the same centre, which doubles
        // the sticker's scale.
        touch(sticker, MotionEvent.ACTION_DOWN, x - 10, y + 40);
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | second, x - 10, y + 40, x + 10, y + 40);
        touch(sticker, MotionEvent.ACTION_MOVE, x - 20, y + 40, x + 20, y + 40);
        touch(sticker, MotionEvent.ACTION_POINTER_UP | second, x - 20, y + 40, x + 20, y + 40);
        touch(sticker, MotionEvent.ACTION_UP, x - 20, y + 40);
        SettingsScreensTest.click(activity, R.id.topbar_right_btn);
        File[] saved = new File(app.getSignImgDir()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(count(saved[0].getPath(), Color.RED) > 10000);
        // dragged 40 down, then pinched to twice the size around its new centre; saved without a frame
        assertEquals(120 * 60, count(saved[0].getPath(), Color.BLUE));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The doubled sticker is 120×60 and centred at (x, y+40), so it covers x−60..x+60 and
        // y+10..y+70; (x,y) lies 10 px above it and is red, while (x+55,y+65) is inside it and
        // blue.
        assertEquals(Color.RED, png.getPixel(x, y));
        assertEquals(Color.BLUE, png.getPixel(x + 55, y + 65));

        // The add button must open SignActivity for result with request code 10010.
        activity.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10010, started.requestCode);
        String drawn = solid(app.getSignDir() + "s2.png", Color.GREEN, 10, 10);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", drawn));
        assertEquals(2, list.getAdapter().getItemCount());
        // The newly drawn signature comes first, ahead of s1.png.
        assertEquals(drawn, ((StickerAdapter) list.getAdapter()).getItem(0));
    }
}
