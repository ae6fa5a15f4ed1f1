/*
 * Holds the title, icon resource and status of a download row shown by FloatListAdapter.
 * getStatusText turns the status into a localized string through the application context.
 */
package com.elbebex.feed.pseudo.desktop.app.floatpanel;

import android.content.Context;

import com.elbebex.feed.R;

import framework.core.app.AppContextHolder;

public class DownloadItem extends FloatItem {


	private String title;

	private String statusText;

	private int iconResId;

	private DownloadStatus status;

	public int getIconResId() {
		return iconResId;
	}

	/**
	 * The status must be non-null, since a Java switch on a null enum throws NullPointerException.
	 * Without an application context it returns an empty string.
	 */
	public String getStatusText() {
		Context context = AppContextHolder.getAppContext();
		if (context == null) {
			return "";
		}
		switch (status) {
			case DOWNLOADING:
				statusText = context.getString(R.string.pseudo_download_ing);
				break;
			case PAUSE:
				statusText = context.getString(R.string.pseudo_download_pause);
				break;
			case COMPLETE:
				statusText = context.getString(R.string.pseudo_download_complete);
				break;
			default:
				break;
		}
		// The resolved text is stored in statusText, and the default branch returns whatever was
		// stored there before.
		return statusText;
	}

	public String getTitle() {
		return title;
	}

	public enum DownloadStatus {
		DOWNLOADING,
		PAUSE,
		COMPLETE;
	}
}
