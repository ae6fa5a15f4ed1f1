/*
 * The feed's video player view, which a video page may be given to play in place of its web player.
 */
package com.raltarel.video;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    public VideoView(Context context) {
        super(context);
    }
}
