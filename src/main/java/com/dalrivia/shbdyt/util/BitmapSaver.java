package com.dalrivia.shbdyt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps as PNG files and tells the gallery about them.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    /** Saves the bitmap as a PNG at path (folders made as needed); false when it could not be written. */
    public static boolean save(Bitmap bitmap, String path) {
        File file = new File(path);
        // The result is ignored; a folder that cannot be made makes the stream fail, and save
        // returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void notifyMediaScanner(Context context, String path) {
        // No callback: the scan finishes on its own after this returns.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/png"}, null);
    }
}
