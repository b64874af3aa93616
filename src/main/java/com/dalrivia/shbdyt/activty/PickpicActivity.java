/*
 * Opens the system picker for any image and turns the chosen item into a file path the caller can
 * read. The picker starts once in onCreate, and its answer arrives in onActivityResult. toPath()
 * resolves that answer, and the activity finishes at once with the result.
 */
package com.dalrivia.shbdyt.activty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the system for an image and returns its file path as result extra "imagePath"; a cancelled
 * or unreadable pick returns RESULT_CANCELED.
 */
public class PickpicActivity extends AppCompatActivity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, because after recreation the pending picker result still
        // arrives, and launching again would open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = resultCode == RESULT_OK && data != null && data.getData() != null ? toPath(data.getData()) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("imagePath", path));
        }
        finish();
    }

    /** A file Uri's own path; otherwise the content copied into the cache. */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content Uri has no usable path, so its data is copied into a new cache file named by
        // the current time.
        File copy = new File(getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            // Any failure, including a stream that cannot be opened, removes the partial copy and
            // returns null, which the caller reports as cancelled.
            copy.delete();
            return null;
        }
    }
}
