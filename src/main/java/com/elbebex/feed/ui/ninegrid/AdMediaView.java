package com.elbebex.feed.ui.ninegrid;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.elbebex.feed.ui.widget.WkImageView;
import com.elbebex.webview.widget.WkWebView;

public class AdMediaView extends FrameLayout {

	private Context context = null;
	private WkWebView webView = null;
	private WkImageView imageView = null;
	

	public AdMediaView(Context paramContext) {
		super(paramContext);
		context = paramContext;
	}

	/** Type 0 shows an image, type 1 loads a web page. */
	public void showMedia(int type, String imagePath, String url) {
		removeAllViews();
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		if (type == 0) {
			if (!TextUtils.isEmpty(imagePath)) {
				imageView = new WkImageView(context);
				addView(imageView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				imageView.setImagePath(imagePath);
			}
		} else if (type == 1) {
			if (!TextUtils.isEmpty(url)) {
				webView = new WkWebView(context);
				addView(webView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				webView.loadUrl(url);
			}
		}
	}

	
}
