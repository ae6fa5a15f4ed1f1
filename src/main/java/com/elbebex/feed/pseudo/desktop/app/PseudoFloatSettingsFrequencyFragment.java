/*
 * Shows the frequency choices for the panel in an always-expanded list and saves the one the user
 * taps. Options are built in onCreate into a map keyed by title, which the adapter reads in
 * onCreateView. A child click looks the option up by the same title, marks it selected, and writes
 * the closed state, the next show time and the saved frequency to FeedSettings.
 */
package com.elbebex.feed.pseudo.desktop.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import belvodor.app.Fragment;

import com.elbebex.core.Analytics;
import com.elbebex.feed.R;
import com.elbebex.feed.launcher.desktop.config.FeedSettings;
import com.elbebex.feed.desktop.abtest.AbTestManager;
import com.elbebex.feed.pseudo.desktop.app.floatpanel.FrequencyListAdapter;
import com.elbebex.feed.pseudo.desktop.app.floatpanel.FrequencyOption;
import com.elbebex.feed.pseudo.desktop.config.PseudoFloatConfig;

import framework.core.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PseudoFloatSettingsFrequencyFragment extends Fragment {

    private ExpandableListView expandableList;

    /**
     * Insertion-ordered map from group title to its options; the key is the localized frequency
     * string, and clicks look options up by that same string.
     */
    private LinkedHashMap<String, ArrayList<FrequencyOption>> groupItems = new LinkedHashMap<>(4);

    private FrequencyListAdapter adapter;


    private void loadFrequencyOptions() {
        // When closing is forbidden, no close option is offered at all.
        boolean disabled = PseudoFloatConfig.getInstance().isCloseForbidden();
        groupItems.clear();
        ArrayList<FrequencyOption> child = new ArrayList<>(4);
        child.add(FrequencyOption.SHOW_AI);
        child.add(FrequencyOption.SHOW_ONE_DAY);
        child.add(FrequencyOption.SHOW_THREE_DAY);
        if (!disabled) {
            // Group "B" always gets the close option; group "C" gets it only when settings
            // shutdown is disabled, which is the opposite of the condition under which
            // PseudoFloatSettingsExpandFragment shows its shutdown row.
            if ("B".equals(AbTestManager.getGroup())) {
                child.add(FrequencyOption.CLOSE);
            }
            if ("C".equals(AbTestManager.getGroup())) {
                if (!PseudoFloatConfig.getInstance().isSettingsShutdownEnabled()) {
                    child.add(FrequencyOption.CLOSE);
                }
            }
        }

        groupItems.put(getString(R.string.pseudo_float_frequency), child);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getBaseContext();
        loadFrequencyOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pseudo_float_settings_frequency_layout, container, false);
        initList(view);
        return view;
    }

    private void initList(View view) {
        expandableList = (ExpandableListView) view.findViewById(R.id.pseudo_settings_frequency_expandable_list);
        adapter = new FrequencyListAdapter(getActivity(), groupItems);
        expandableList.setAdapter(adapter);
        // Group clicks are consumed below, so the groups stay expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableList.expandGroup(i);
        }
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                return true;
            }
        });
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String groupTitle = adapter.getGroupTitle(groupPosition);

                if (TextUtils.isEmpty(groupTitle)) {
                    return false;
                }
                // Falls back to an empty list when the title has no entry, which ends the click
                // with false.
                ArrayList<FrequencyOption> child = new ArrayList<>(5);

                if (groupItems != null) {
                    if (groupItems.containsKey(groupTitle)) {
                        child = groupItems.get(groupTitle);
                    }
                }

                if (child != null && child.isEmpty()) {
                    return false;
                }

                FrequencyOption frequencyOption = child.get(childPosition);
                if (frequencyOption == null) {
                    return false;
                }

                // The adapter's selection is updated and redrawn before the choice is stored.
                Analytics.onEvent(frequencyOption.getEventId());
                adapter.selectChoiceByIndex(groupTitle, childPosition);
                adapter.notifyDataSetChanged();
                if (groupTitle.equals(getString(R.string.pseudo_float_frequency))) {
                    // Closing sets only the closed flag; any other option clears it and moves the
                    // next show time forward by its number of days, so 1 day gives now +
                    // 86,400,000 ms and 3 days gives now + 259,200,000 ms.
                    if (frequencyOption == FrequencyOption.CLOSE) {
                        FeedSettings.setClosed(true);
                    } else {
                        FeedSettings.setClosed(false);
                        FeedSettings.setNextShowTime(System.currentTimeMillis() + frequencyOption.getDays() * 24 * 60 * 60 * 1000);
                    }
                    // The saved frequency combines the group title and the option's display title,
                    // the form FrequencyListAdapter reads back, for every option including close.
                    FeedSettings.saveFrequency(FeedSettings.buildFrequency(groupTitle, getString(frequencyOption.getTitleRes())));
                } else {
                    Logger.info("INVALID CLICK");
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The map is cleared and set to null; the click handler checks for a null map before
        // looking up options.
        if (groupItems != null) {
            groupItems.clear();
            groupItems = null;
        }
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
