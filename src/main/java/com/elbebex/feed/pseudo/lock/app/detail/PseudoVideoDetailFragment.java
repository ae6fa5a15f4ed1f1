/*
 * A video opened over the lock-screen feed: it plays the "url" argument with playback controls.
 */
package com.elbebex.feed.pseudo.lock.app.detail;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

public class PseudoVideoDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView videoView = new VideoView(inflater.getContext());
        videoView.setMediaController(new MediaController(inflater.getContext()));
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
        return videoView;
    }
}
