/*
 * Builds the two-group expandable list of a floating panel: group 0 holds setting rows and group 1
 * holds download rows, with group headers taken from a title list indexed by group position.
 * getChildView sends each row to a bind method for its group. Each bind method keeps its view
 * holder under its own tag key, so a recycled row from the other group is found to lack the holder
 * and a new one is inflated. Setting rows connect their switch and arrow to FeedSettings,
 * FeedStatistics and Analytics, so toggling a row writes shared feed settings straight away.
 */
package com.elbebex.feed.pseudo.desktop.app.floatpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbebex.core.Analytics;
import com.elbebex.feed.R;
import com.elbebex.feed.launcher.desktop.config.FeedSettings;
import com.elbebex.feed.launcher.desktop.config.FeedStatistics;
import com.elbebex.feed.pseudo.widget.SlideSwitch;

import framework.core.app.AppContextHolder;

import java.util.ArrayList;

public class FloatListAdapter extends BaseExpandableListAdapter {

	private Context context;

	/**
	 * Titles indexed by group position. The constructor replaces this default with the caller's
	 * list, and getGroupCount and getGroup accept that list being null or empty.
	 */
	private ArrayList<String> groupTitles = new ArrayList<>(2);

	private ArrayList<SettingItem> settingItems = new ArrayList<>(2);

	/**
	 * Rows of group 1. getChildrenCount and getChild read its size and entries, and
	 * bindDownloadView binds them.
	 */
	private ArrayList<DownloadItem> downloadItems = new ArrayList<>(10);

	public FloatListAdapter(Context context, ArrayList<String> groupsTitle, ArrayList<SettingItem> settingItems) {
		this.context = context;
		this.groupTitles = groupsTitle;
		this.settingItems = settingItems;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (groupPosition == 0) {
			convertView = bindSettingView(null, childPosition, isLastChild, convertView, parent);
		}

		if (groupPosition == 1) {
			convertView = bindDownloadView(null, childPosition, isLastChild, convertView, parent);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == 0) {
			return settingItems.size();
		} else if (groupPosition == 1) {
			return downloadItems.size();
		}

		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pseudo_float_item_expand_group_indicator, parent, false);
			holder = new GroupHolder();
			holder.title = (TextView) convertView.findViewById(R.id.label_group_indicator);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		String title = groupTitles.get(groupPosition);
		holder.title.setText(title);
		return convertView;
	}

	@Override
	public int getGroupCount() {
		if (groupTitles != null && !groupTitles.isEmpty()) {
			return groupTitles.size();
		}

		return 0;
	}

	@Override
	public FloatItem getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			return settingItems.get(childPosition);
		} else if (groupPosition == 1) {
			return downloadItems.get(childPosition);
		}

		return null;
	}

	@Override
	public String getGroup(int groupPosition) {
		if (groupTitles != null && !groupTitles.isEmpty()) {
			return groupTitles.get(groupPosition);
		}
		return "";
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	/**
	 * Reuses convertView only when it carries a DownloadHolder under tag_download. Otherwise it
	 * inflates the download layout and stores a new holder.
	 */
	private View bindDownloadView(DownloadHolder header, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {

		DownloadHolder holder = null;
		if (convertView != null) {
			holder = (DownloadHolder) convertView.getTag(R.id.tag_download);
		}

		// a recycled view without a download holder (e.g. from the settings group) is inflated anew
		if (holder == null) {
			holder = new DownloadHolder();

			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pseudo_float_download_item_layout, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.pseudo_float_download_icon);
			holder.title = (TextView) convertView.findViewById(R.id.pseudo_float_download_title);
			holder.cancel = (ImageView) convertView.findViewById(R.id.pseudo_float_download_cancel);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.pseudo_float_download_progress);
			holder.status = (TextView) convertView.findViewById(R.id.pseudo_float_download_status);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(R.id.tag_download, holder);
		}

		// A position past the end of the list returns the inflated row with nothing bound, rather
		// than throwing.
		if (downloadItems.size() <= childPos) {
			return convertView;
		}

		DownloadItem child = downloadItems.get(childPos);

		holder.icon.setImageResource(child.getIconResId());
		holder.title.setText(child.getTitle());
		holder.status.setText(child.getStatusText());
		holder.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		holder.progress.setProgress(65);

		// INVISIBLE hides the last row's divider but keeps its space, so row heights stay equal.
		holder.divider.setVisibility(isLastChild ? View.INVISIBLE : View.VISIBLE);

		return convertView;
	}

	/**
	 * Reuses convertView only when it carries a SettingHolder under tag_settings. It then binds
	 * the title, shows either the arrow or the switch by item type, and attaches listeners that
	 * write FeedSettings.
	 */
	private View bindSettingView(SettingHolder header, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
		SettingHolder holder = null;
		if (convertView != null) {
			holder = (SettingHolder) convertView.getTag(R.id.tag_settings);
		}

		// a recycled view without a settings holder (e.g. from the download group) is inflated anew
		if (holder == null) {
			holder = new SettingHolder();

			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pseudo_float_setting_item_layout, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.pseudo_float_title);
			holder.arrow = (ImageView) convertView.findViewById(R.id.pseudo_float_arrow);
			holder.switcher = (SlideSwitch) convertView.findViewById(R.id.pseudo_float_switcher);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(R.id.tag_settings, holder);
		}

		if (settingItems.size() <= childPos) {
			return convertView;
		}
		final SettingItem child = settingItems.get(childPos);

		holder.title.setText(child.getTitle());

		// FREQUENCY rows show the arrow and hide the switch, and every other type does the
		// reverse.
		final int visibility = child.getType() == SettingItem.SettingType.FREQUENCY ? View.VISIBLE : View.GONE;
		holder.arrow.setVisibility(visibility);
		holder.arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedStatistics.onEvent("launcherfeed_showfre", "open");
				// Passes the item's value, the frequencyValue given to the SettingItem
				// constructor.
				FeedStatistics.openFrequencySettings(child.getValue());
			}
		});

		int switchVisibility = child.getType() != SettingItem.SettingType.FREQUENCY ? View.VISIBLE : View.GONE;
		holder.switcher.setVisibility(switchVisibility);
		// Each switch row shows the flag its own action writes: closed for CLOSE, Wi-Fi show
		// for WIFI_CLOSE. The state is applied before this row's listener is attached below,
		// so setting it cannot reach that listener.
		holder.switcher.setStateOnly(SettingItem.SettingAction.CLOSE == child.getAction() ? FeedSettings.isFeedClosed() : FeedSettings.isWifiShowEnabled());

		holder.switcher.setSlideListener(new SlideSwitch.SlideSwitchListener() {
			@Override
			public void open() {
				if (SettingItem.SettingAction.CLOSE == child.getAction()) {
					FeedSettings.setFeedClosed(true);
					// Saves the frequency as a pair of the frequency group title and the shutdown
					// choice title, the pair form that FrequencyListAdapter reads back through
					// splitFrequency.
					FeedSettings.saveFrequency(FeedSettings.joinFrequency(
							AppContextHolder.getAppContext().getString(R.string.pseudo_float_frequency),
							AppContextHolder.getAppContext().getString(R.string.pseudo_float_settings_shutdown)
							));
					Analytics.onEvent("launcherfeed_closetot");
				}

				if (SettingItem.SettingAction.WIFI_CLOSE == child.getAction()) {
					FeedStatistics.onEvent("launcherfeed_wifishow", "open");
					FeedSettings.setWifiShowEnabled(true);
				}
			}

			@Override
			public void close() {
				if (SettingItem.SettingAction.CLOSE == child.getAction()) {
					FeedSettings.setFeedClosed(false);
					FeedSettings.saveFrequency(FeedSettings.joinFrequency(
							AppContextHolder.getAppContext().getString(R.string.pseudo_float_frequency),
							AppContextHolder.getAppContext().getString(R.string.pseudo_float_settings_ai)
					));
					Analytics.onEvent("launcherfeed_opentot");
				}

				if (SettingItem.SettingAction.WIFI_CLOSE == child.getAction()) {
					FeedStatistics.onEvent("launcherfeed_wifishow", "close");
					FeedSettings.setWifiShowEnabled(false);
				}

			}
		});

		holder.divider.setVisibility(isLastChild ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}

	/**
	 * Unlike getGroup, it has no null or empty guard, so a bad position throws.
	 */
	public String getGroupTitle(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	private static class GroupHolder {
		TextView title;
	}

	private static class SettingHolder {
		TextView title;
		ImageView arrow;
		SlideSwitch switcher;
		View divider;
	}

	private static class DownloadHolder {
		ImageView icon;
		TextView title;
		ImageView cancel;
		ProgressBar progress;
		TextView status;
		View divider;
	}

}
