package com.dalrivia.shbdyt.util;

import com.dalrivia.shbdyt.App;

import java.io.File;

/**
 * Files for recordings, in the app's own cache directory.
 */
public class AudioFiles {

    /** The file of that name in the audio directory (made if missing); null if it cannot be made. */
    public static File create(String name) {
        File dir = new File(App.getContext().getCacheDir(), "audio");
        // An existing directory is reused; mkdirs runs only when it is missing.
        return dir.isDirectory() || dir.mkdirs() ? new File(dir, name) : null;
    }
}
