package com.dalrivia.shbdyt.util;

import android.util.Base64;

/**
 * Base64 text of binary data, as the recognition service expects images.
 */
public class Base64Encoder {

    /** Standard Base64 without line breaks; "" for no data. */
    public static String encode(byte[] data) {
        // NO_WRAP keeps the whole image in one unbroken form value.
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
