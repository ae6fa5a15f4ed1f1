/*
 * Loads an image into an ImageView: shows the placeholder at once, then reads the picture from its
 * http(s) URL or file path on a background thread, decodes it and sets it on the main thread, unless
 * the view has been given another image meanwhile.
 */
package framework.media.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import framework.core.util.Logger;
import lib.core.base.util.TaskExecutor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {
    private static ImageLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TaskExecutor executor = new TaskExecutor(2, 4);
    private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(final String url, int placeholderRes, final ImageView view) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        requests.put(view, url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(requests.get(view))) {
                            requests.remove(view);
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(String url) {
        HttpURLConnection connection = null;
        try {
            InputStream in;
            String scheme = Uri.parse(url).getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(Uri.parse(url).getPath());
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.debug("image load failed: " + url + " " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
