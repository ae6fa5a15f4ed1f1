/*
 * The rounded card of the charging gallery; it holds one feed card as its only child.
 */
package com.elbebex.feed.pseudo.charging.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.elbebex.feed.R;

public class WkFeedChargingGalleryCardView extends FrameLayout {
    public WkFeedChargingGalleryCardView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.feed_charging_card_bg);
    }
}
