/*
 * Shows frequency choices as an expandable list whose groups are the keys of a LinkedHashMap, kept
 * in insertion order in groupTitles, and whose children are that key's FrequencyOption list. On
 * construction it builds the titles and then marks the choice saved in FeedSettings as selected.
 * The two select methods rewrite the selected flags of one group so that only one option is
 * marked, and getChildView draws a check for the marked option. Selection lives on the option
 * objects themselves, so it persists across rebinds.
 */
package com.elbebex.feed.pseudo.desktop.app.floatpanel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.elbebex.feed.launcher.desktop.config.FeedSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FrequencyListAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference, so setSelected changes the caller's own option objects.
	 */
	private LinkedHashMap<String,ArrayList<FrequencyOption>> choicesByGroup;
	private ArrayList<String> groupTitles = new ArrayList<>(3);
	private Context context;

	public FrequencyListAdapter(Context context, LinkedHashMap<String,ArrayList<FrequencyOption>> choicesByGroup) {
		this.context = context;
		this.choicesByGroup = choicesByGroup;
		// The map must be non-null here, because updateGroupTitles iterates it without a check.
		updateGroupTitles(choicesByGroup);
		loadFrequencies();
	}


	private void loadFrequencies() {
		// The saved value is a group-and-choice pair, which applySavedChoice splits and applies.
		applySavedChoice(FeedSettings.getFrequency());
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;

		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pseudo_float_item_expand_child, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.pseudo_float_title);
			holder.check = (ImageView) convertView.findViewById(R.id.pseudo_float_setting_selected);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.desc = (TextView) convertView.findViewById(R.id.pseudo_float_title_desc);

			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		String groupTitle = groupTitles.get(groupPosition);
		ArrayList<FrequencyOption> options = new ArrayList<>(2);
		FrequencyOption option = null;
		if (choicesByGroup != null && choicesByGroup.containsKey(groupTitle)) {
			options = choicesByGroup.get(groupTitle);
			// A child position past the group's list throws from ArrayList.get.
			option = options.get(childPosition);
		}

		if (option == null) {
			return convertView;
		}

		holder.title.setText(option.getTitle());

		// An empty description collapses the line with GONE, so single-line rows take no extra
		// height.
		if (TextUtils.isEmpty(option.getDescription())) {
			holder.desc.setVisibility(View.GONE);
		} else {
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(option.getDescription());
		}
		holder.check.setVisibility(option.isSelected() ? View.VISIBLE : View.INVISIBLE);

		// Hides the divider of the last option in the group. For example, with 3 options,
		// childPosition 2 gets INVISIBLE.
		holder.divider.setVisibility((options.size() - 1 == childPosition) ? View.INVISIBLE : View.VISIBLE);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String title = groupTitles.get(groupPosition);
		if (choicesByGroup != null && choicesByGroup.containsKey(title)) {
			return choicesByGroup.get(title).size();
		}

		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pseudo_float_frequency_group_indicator, parent, false);
			convertView.setTag(new GroupIndicatorHolder());
		}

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
	public FrequencyOption getChild(int groupPosition, int childPosition) {
		String title = groupTitles.get(groupPosition);
		if (choicesByGroup != null && choicesByGroup.containsKey(title)) {
			ArrayList<FrequencyOption> options = choicesByGroup.get(title);
			return options.get(childPosition);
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

	private void applySavedChoice(String title) {

		// An empty saved value leaves the options' flags as they were.
		if (TextUtils.isEmpty(title)) {
			return;
		}

		// the saved value holds the group title and the choice title
		String[] split = FeedSettings.splitFrequency(title);
		// A value that splits into anything other than exactly two parts is ignored.
		if (split == null || split.length != 2) {
			return;
		}

		selectChoiceByTitle(split[0], split[1]);

	}

	private void updateGroupTitles(LinkedHashMap<String,ArrayList<FrequencyOption>> choicesByGroup) {
		// Clears the list first so repeated calls do not duplicate titles. The map's insertion
		// order fixes the group positions.
		groupTitles.clear();

		for (Map.Entry<String, ArrayList<FrequencyOption>> entry : choicesByGroup.entrySet()) {
			String key = entry.getKey();
			groupTitles.add(key);
		}

	}

	/**
	 * For example, with options A, B and C, choice "B" marks only B, and choice "X" clears all
	 * three and then marks A. Duplicate matching titles are all marked. Unlike
	 * selectChoiceByIndex, it does not call notifyDataSetChanged.
	 */
	public void selectChoiceByTitle(String group, String choice) {
		if (choicesByGroup == null || choicesByGroup.isEmpty()) {
			return;
		}
		if (!choicesByGroup.containsKey(group)) {
			return;
		}
		ArrayList<FrequencyOption> options = choicesByGroup.get(group);
		if (options == null || options.isEmpty()) {
			return;
		}

		int length = options.size();
		boolean has = false;

		for (int i = 0; i < length; i++) {
			FrequencyOption option = options.get(i);
			if (option.getTitle().equals(choice)) {
				option.setSelected(true);
				has = true;
			} else {
				option.setSelected(false);
			}
		}
		// fall back to the first choice when none matches
		if (!has) {
			options.get(0).setSelected(true);
		}
	}

	/**
	 * An index outside the list clears every option with no fallback: index 5 with 3 options
	 * leaves none marked. notifyDataSetChanged then redraws the check marks.
	 */
	public void selectChoiceByIndex(String group, int index) {
		if (choicesByGroup == null || choicesByGroup.isEmpty()) {
			return;
		}
		if (!choicesByGroup.containsKey(group)) {
			return;
		}
		ArrayList<FrequencyOption> options = choicesByGroup.get(group);
		if (options == null || options.isEmpty()) {
			return;
		}

		int length = options.size();
		for (int i = 0; i < length; i++) {
			FrequencyOption option = options.get(i);
			option.setSelected(index == i);
		}

		notifyDataSetChanged();
	}

	public String getGroupTitle(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	private static class GroupIndicatorHolder {
	}

	private static class ChildHolder {
		TextView title;
		TextView desc;
		ImageView check;
		View divider;
	}

}
