/*
 * Deletes a junk path found by the scan: a file, or a folder with everything in it.
 */
package com.ralvetix.core;

import java.io.File;

public class CoreManger {
    private static final CoreManger INSTANCE = new CoreManger();

    public static CoreManger getInstance() {
        return INSTANCE;
    }

    public void scanAndDelete(String path) {
        delete(new File(path));
    }

    private void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
