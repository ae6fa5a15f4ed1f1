/*
 * Stand-in for the GDT SDK's NativeUnifiedAD: loads native ads for a placement id. The real SDK is not
 * served and no network is used: loadData answers on the main thread, with an error when the
 * placement id is empty, else with as many plain landscape (1280x720) ads as asked for, none for a
 * count of 0. The plain ads carry no eCPM level and are titled after the placement id and position.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "placement id is empty"));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    ads.add(new PlainAdData("GDT " + posId + " #" + i));
                }
                listener.onADLoaded(ads);
            }
        });
    }

    private static class PlainAdData implements NativeUnifiedADData {
        private final String title;

        PlainAdData(String title) {
            this.title = title;
        }

        @Override
        public String getECPMLevel() {
            return null;
        }

        @Override
        public int getPictureWidth() {
            return 1280;
        }

        @Override
        public int getPictureHeight() {
            return 720;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
