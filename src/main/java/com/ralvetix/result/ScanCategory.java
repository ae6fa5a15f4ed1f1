/*
 * A scan result: either a whole category (type 1 cache, 2 uninstall leftovers, 3 apk files, 4 ad
 * junk, 5 memory) or one entry of a category, with its name, path, size, files and icon (icon type
 * 1 is a resource, any other a drawable).
 */
package com.ralvetix.result;

import android.graphics.drawable.Drawable;

import com.ralvetix.core.PathOrFileInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanCategory {
    private final int type;
    private final String name;
    private final String path;
    private long size;
    private final List<PathOrFileInfo> files = new ArrayList<>();
    private int iconRes;
    private Drawable icon;

    public ScanCategory(int type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<PathOrFileInfo> getFiles() {
        return files;
    }

    public int getIconType() {
        return icon == null ? 1 : 2;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
