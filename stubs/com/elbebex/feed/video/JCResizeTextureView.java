/*
 * Stand-in for the JieCao video player library's JCResizeTextureView (not served by any registry): the
 * TextureView a player view shows the video on.
 */
package com.elbebex.feed.video;

import android.content.Context;
import android.view.TextureView;

public class JCResizeTextureView extends TextureView {
    public JCResizeTextureView(Context context) {
        super(context);
    }
}
