package com.dalrivia.shbdyt.util;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Screen-density conversion and small file reads.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // e.g. 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The whole file's bytes; null when it cannot be read. */
    public static byte[] readFileBytes(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // The array is sized from the file's length and filled in one read.
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
