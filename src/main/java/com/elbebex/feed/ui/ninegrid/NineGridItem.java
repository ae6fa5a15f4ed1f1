package com.elbebex.feed.ui.ninegrid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.raltarel.core.android.DensityUtils;

import framework.core.util.Logger;

import java.net.URISyntaxException;
import java.util.List;

public class NineGridItem extends LinearLayout implements View.OnClickListener {
	
	private TextView titleView = null;
	private int itemSize = 0;
	private Context context = null;
	private AdItem adData = null;
	private AdMediaView mediaView = null;

	public NineGridItem(Context paramContext, int paramInt) {
		super(paramContext);
		context = paramContext;
		itemSize = paramInt;
		setOrientation(LinearLayout.VERTICAL);
		setOnClickListener(this);
		initViews();
		setVisibility(View.GONE);
	}

	private void initViews() {
		mediaView = new AdMediaView(context);
		LayoutParams lp = new LayoutParams(itemSize, itemSize);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		addView(mediaView, lp);
		titleView = new TextView(context);
		titleView.setTextColor(Color.argb(0xff, 0x45, 0x45, 0x45));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DensityUtils.getDimension(context, R.dimen.feed_news_nine_item_title));
		titleView.setMaxLines(1);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.topMargin = (int) (itemSize * 0.2f);
		addView(titleView, lp);
	}

	/** Reports the click, then tries the deeplink and falls back to the in-app browser. */
	@Override
	public void onClick(View v) {
		Logger.info("dddd WkFeedNewsNineItem");
		if (adData != null) {
			List<String> clickreports = adData.getClickUrls();
			if (clickreports != null && clickreports.size() > 0) {
				for (int i = 0; i < clickreports.size(); i++) {
					AdLoader.reportEvent(clickreports.get(i));
				}
			}
            String deeplink = adData.getDeeplinkUrl();
            String url = adData.getLandingUrl();
            Intent intent = null;
            if (deeplink != null
                    && !deeplink.equals("")) {
                intent = buildIntent(context, deeplink);
                if (intent != null) {
                    try {
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        List<String> callbackurls = adData.getDeeplinkClickUrls();
                        if (callbackurls != null && callbackurls.size() > 0) {
    						for (int i = 0; i < callbackurls.size(); i++) {
    							AdLoader.reportEvent(callbackurls.get(i));
    						}
                        }
                    } catch (Exception e) {
                        openBrowser(url);
                    }
                } else {
                    openBrowser(url);
                }
            } else {
                openBrowser(url);
            }
		}
	}
	
	public void setModelData(AdItem item) {
		adData = item;
		if (adData != null) {
			setVisibility(View.VISIBLE);
			int modeltype = adData.getMaterialType();
			mediaView.showMedia(modeltype, adData.getImageUrl(), adData.getWebUrl());
			titleView.setText(adData.getTitle());
		}
	}

    private Intent buildIntent(Context context, String s) {
		Intent intent;
		if (TextUtils.isEmpty(s)) {
			return null;
		}

		try {
			intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException e) {
			return null;
		}
		if (!com.elbebex.core.IntentUtils.isIntentAvailable(context, intent)) {
			return null;
		}
		// Only let the deeplink reach browsable activities, never an explicit component
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		intent.setSelector(null);
		return intent;
	}
	
	private void openBrowser(String url) {
		if(url != null && !url.equals("")) {
	         try {
	                ComponentName localComponentName = new ComponentName(
	                        "com.quararex.wifilocating",
	                        "com.elbebex.browser.ui.WkBrowserActivity");
	                Intent localIntent = new Intent();
	                localIntent.setComponent(localComponentName);
	                localIntent.setData(Uri.parse(url));
	                if (!(context instanceof Activity)) {
	                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                }
	                context.startActivity(localIntent);
	            } catch (Exception localException) {
	            }
		}
	}
}
