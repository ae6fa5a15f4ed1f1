/*
 * Scans shared storage for one junk category and stores the result in ScanResultHolder: 1 caches
 * of installed apps (each app one entry with its files), 2 data folders of apps that are no longer
 * installed, 3 apk files, 4 ad-cache folders, 5 memory (one entry without a path, sized by the
 * screen). Each file found is reported to the listener; at the end the category's state becomes 2.
 */
package com.ralvetix.scan.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.elbebex.wifitools.R;
import com.ralvetix.core.PathOrFileInfo;
import com.ralvetix.holder.ScanResultHolder;
import com.ralvetix.result.ScanCategory;
import com.ralvetix.scan.ScanListener;
import com.ralvetix.store.ScanStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanTask implements Runnable {
    private static final int[] NAMES = {0, R.string.wifitools_clean_cache, R.string.wifitools_clean_uninstall,
            R.string.wifitools_clean_apk, R.string.wifitools_clean_ad, R.string.wifitools_clean_process};
    private static final int[] ICONS = {0, R.drawable.wifitools_clean_v2_cache, R.drawable.wifitools_clean_v2_uninstall,
            R.drawable.wifitools_clean_v2_apk, R.drawable.wifitools_clean_v2_ad, R.drawable.wifitools_clean_v2_process};
    private static final List<String> AD_DIRS = Arrays.asList("ads", "adcache", ".adcache", "splashcache");
    /**
     * Every entry gets its own type, so that each can be chosen for cleaning by itself.
     */
    private static final AtomicInteger entryTypes = new AtomicInteger(100);
    private final int kind;
    private final ScanListener listener;

    public ScanTask(int kind, ScanListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        Context context = ScanStore.appContext;
        File root = Environment.getExternalStorageDirectory();
        File dataDir = new File(root, "Android/data");
        PackageManager pm = context.getPackageManager();
        ArrayList<ScanCategory> entries = new ArrayList<>();
        if (kind == 1) {
            for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                ScanCategory entry = entry(app.loadLabel(pm).toString(), "", 0);
                entry.setIcon(app.loadIcon(pm));
                collect(new File(dataDir, app.packageName + "/cache"), entry);
                if (app.packageName.equals(context.getPackageName())) {
                    collect(context.getCacheDir(), entry);
                }
                add(entries, entry);
            }
        } else if (kind == 2) {
            File[] dirs = dataDir.listFiles();
            for (int i = 0; dirs != null && i < dirs.length; i++) {
                if (!isInstalled(pm, dirs[i].getName())) {
                    add(entries, folder(dirs[i]));
                }
            }
        } else if (kind == 3) {
            findApks(root, 0, entries);
        } else if (kind == 4) {
            File[] dirs = root.listFiles();
            for (int i = 0; dirs != null && i < dirs.length; i++) {
                if (dirs[i].isDirectory() && AD_DIRS.contains(dirs[i].getName().toLowerCase())) {
                    add(entries, folder(dirs[i]));
                }
            }
        } else if (kind == 5) {
            entries.add(entry(context.getString(R.string.wifitools_clean_process), "", ICONS[5]));
        }
        ScanCategory total = new ScanCategory(kind, context.getString(NAMES[kind]), root.getPath());
        total.setIconRes(ICONS[kind]);
        long size = 0;
        for (ScanCategory entry : entries) {
            size += entry.getSize();
        }
        total.setSize(size);
        ScanResultHolder.getInstance().getDetails().put(kind, entries);
        ScanResultHolder.getInstance().putCategory(kind, total);
        ScanStore.setState(kind, 2);
    }

    private ScanCategory entry(String name, String path, int iconRes) {
        ScanCategory entry = new ScanCategory(entryTypes.incrementAndGet(), name, path);
        entry.setIconRes(iconRes);
        return entry;
    }

    private ScanCategory folder(File dir) {
        ScanCategory entry = entry(dir.getName(), dir.getPath(), ICONS[kind]);
        collect(dir, entry);
        return entry;
    }

    private void add(List<ScanCategory> entries, ScanCategory entry) {
        if (entry.getSize() > 0) {
            entries.add(entry);
        }
    }

    /**
     * Adds every file under the path to the entry, reporting each one.
     */
    private void collect(File file, ScanCategory entry) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collect(child, entry);
            }
        } else if (file.isFile()) {
            PathOrFileInfo info = new PathOrFileInfo();
            info.filePath = file.getPath();
            info.fileSize = (int) file.length();
            entry.getFiles().add(info);
            entry.setSize(entry.getSize() + file.length());
            listener.onScanned(file.length(), file.getPath());
        }
    }

    private void findApks(File dir, int depth, List<ScanCategory> entries) {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            File child = children[i];
            if (child.isDirectory() && depth < 4 && !"Android".equals(child.getName())) {
                findApks(child, depth + 1, entries);
            } else if (child.isFile() && child.getName().toLowerCase().endsWith(".apk")) {
                add(entries, folder(child));
            }
        }
    }

    private static boolean isInstalled(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
