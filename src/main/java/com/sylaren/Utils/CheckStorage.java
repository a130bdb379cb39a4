/*
 * Reports whether external storage can be read: true when it is mounted writable or read-only, and
 * false in every other state.
 */
package com.sylaren.Utils;

import android.os.Environment;

public class CheckStorage {

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
