/*
 * Changes a loaded bitmap before it is shown; key names the change for the image cache.
 */
package com.elbebex.core.imageloader;

import android.graphics.Bitmap;

public interface ImageTransformation {
    Bitmap transform(Bitmap source);

    String key();
}
