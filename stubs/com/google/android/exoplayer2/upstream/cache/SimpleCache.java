/*
 * Stand-in for ExoPlayer 2.7's SimpleCache (not served by any registry): keeps each span in a file
 * "<id>.<position>.exo" of its folder, the ids' keys in cached_content_index.properties, and finds the
 * spans again when a new instance opens the folder. Other files in the folder are left alone. One
 * writer at a time per key; the evictor is told of every change.
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Properties;
import java.util.TreeSet;

public final class SimpleCache implements Cache {
    private static final String SUFFIX = ".exo";
    private static final String INDEX_FILE = "cached_content_index.properties";

    private final File cacheDir;
    private final CacheEvictor evictor;
    private final Properties index = new Properties();
    private final HashMap<String, String> keyToId = new HashMap<String, String>();
    private final HashMap<String, TreeSet<CacheSpan>> spans = new HashMap<String, TreeSet<CacheSpan>>();
    private final HashSet<String> lockedKeys = new HashSet<String>();

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        initialize();
    }

    private synchronized void initialize() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File indexFile = new File(cacheDir, INDEX_FILE);
        if (indexFile.exists()) {
            try (InputStream in = new FileInputStream(indexFile)) {
                index.load(in);
            } catch (IOException e) {
                index.clear();
            }
        }
        for (String id : index.stringPropertyNames()) {
            keyToId.put(index.getProperty(id), id);
        }
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(SUFFIX)) {
                continue;
            }
            String[] parts = name.substring(0, name.length() - SUFFIX.length()).split("\\.");
            String key = parts.length == 2 ? index.getProperty(parts[0]) : null;
            if (key == null || file.length() == 0) {
                file.delete();
                continue;
            }
            try {
                addSpan(new CacheSpan(key, Long.parseLong(parts[1]), file.length(), file.lastModified(), file));
            } catch (NumberFormatException e) {
                file.delete();
            }
        }
    }

    private void addSpan(CacheSpan span) {
        TreeSet<CacheSpan> set = spans.get(span.key);
        if (set == null) {
            set = new TreeSet<CacheSpan>();
            spans.put(span.key, set);
        }
        set.add(span);
        evictor.onSpanAdded(this, span);
    }

    @Override
    public synchronized NavigableSet<CacheSpan> getCachedSpans(String key) {
        TreeSet<CacheSpan> set = spans.get(key);
        return set == null ? new TreeSet<CacheSpan>() : new TreeSet<CacheSpan>(set);
    }

    /**
     * Returns the cached span holding the position (marked as just read), else the hole from the
     * position to the next span, locking the key for the caller; null while the key is locked.
     */
    @Override
    public synchronized CacheSpan startReadWriteNonBlocking(String key, long position) {
        TreeSet<CacheSpan> set = spans.get(key);
        CacheSpan lookup = new CacheSpan(key, position, C.LENGTH_UNSET, C.TIME_UNSET, null);
        if (set != null) {
            CacheSpan floor = set.floor(lookup);
            if (floor != null && floor.position + floor.length > position) {
                if (floor.file.exists()) {
                    return touch(floor);
                }
                removeSpan(floor);
            }
        }
        if (lockedKeys.contains(key)) {
            return null;
        }
        lockedKeys.add(key);
        CacheSpan next = set == null ? null : set.ceiling(lookup);
        long length = next == null ? C.LENGTH_UNSET : next.position - position;
        return new CacheSpan(key, position, length, C.TIME_UNSET, null);
    }

    private CacheSpan touch(CacheSpan span) {
        long now = System.currentTimeMillis();
        span.file.setLastModified(now);
        CacheSpan touched = new CacheSpan(span.key, span.position, span.length, now, span.file);
        TreeSet<CacheSpan> set = spans.get(span.key);
        set.remove(span);
        set.add(touched);
        evictor.onSpanTouched(this, span, touched);
        return touched;
    }

    @Override
    public synchronized File startFile(String key, long position, long maxLength) {
        String id = keyToId.get(key);
        if (id == null) {
            id = String.valueOf(index.size());
            index.setProperty(id, key);
            keyToId.put(key, id);
            try (OutputStream out = new FileOutputStream(new File(cacheDir, INDEX_FILE))) {
                index.store(out, null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        evictor.onStartFile(this, key, position, maxLength);
        return new File(cacheDir, id + "." + position + SUFFIX);
    }

    @Override
    public synchronized void commitFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.length() == 0) {
            file.delete();
            return;
        }
        String[] parts = file.getName().substring(0, file.getName().length() - SUFFIX.length()).split("\\.");
        addSpan(new CacheSpan(index.getProperty(parts[0]), Long.parseLong(parts[1]), file.length(), file.lastModified(), file));
    }

    @Override
    public synchronized void releaseHoleSpan(CacheSpan holeSpan) {
        lockedKeys.remove(holeSpan.key);
    }

    @Override
    public synchronized void removeSpan(CacheSpan span) {
        TreeSet<CacheSpan> set = spans.get(span.key);
        CacheSpan current = set == null ? null : set.ceiling(span);
        if (current == null || current.compareTo(span) != 0) {
            return;
        }
        set.remove(current);
        current.file.delete();
        evictor.onSpanRemoved(this, current);
    }
}
