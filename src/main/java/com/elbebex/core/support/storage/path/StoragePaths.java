/*
 * Root of the shared storage where downloads are written.
 */
package com.elbebex.core.support.storage.path;

import android.os.Environment;

public class StoragePaths {
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
