/*
 * Builds the settings list for the float or desktop panel: a single group, titled with the
 * frequency string, whose rows depend on the hosting activity and the A/B test group, shown in an
 * ExpandableListView that is kept expanded. When the desk-mine feature is enabled, an install list
 * is inflated on the first resume into the layout's root view and refreshed on later resumes. Data
 * is loaded in onCreate, so groupItems and items are ready when onCreateView builds the adapter;
 * onDestroy clears and drops the lists.
 */
package com.elbebex.feed.pseudo.desktop.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.elbebex.core.fullchaindesknews.mine.ui.DeskFullChainListView;
import com.elbebex.core.desk.mine.config.DeskMineUtils;
import com.elbebex.feed.R;
import com.elbebex.feed.desktop.abtest.AbTestManager;
import com.elbebex.feed.pseudo.desktop.app.floatpanel.DownloadItem;
import com.elbebex.feed.pseudo.desktop.app.floatpanel.FloatListAdapter;
import com.elbebex.feed.pseudo.desktop.app.floatpanel.SettingItem;
import com.elbebex.feed.pseudo.desktop.config.PseudoFloatConfig;

import java.util.ArrayList;

public class PseudoFloatSettingsExpandFragment extends Fragment {

    private Context mContext;

    private ExpandableListView mListView;


    /**
     * Rows shown under the group; built by buildItems and handed to the adapter.
     */
    private ArrayList<SettingItem> items = new ArrayList(2);
    private ArrayList<DownloadItem> childItems = new ArrayList(10);
    /**
     * Group titles; it holds a single entry.
     */
    private ArrayList<String> groupItems = new ArrayList(2);

    private FloatListAdapter adapter;
    private DeskFullChainListView fullChainListView;
    private View installView;
    private ViewGroup container;


    private void loadGroupTitles() {
        groupItems.clear();
        groupItems.add(mContext.getString(R.string.pseudo_float_frequency));
    }

    private void loadData() {
        loadGroupTitles();
        buildItems();
    }

    private void buildItems() {
        items.clear();
        String source = "float";
        // The source given to each row is "desktop" only when the host is
        // PseudoDesktopSettingsActivity, otherwise "float".
        if (getActivity() instanceof PseudoDesktopSettingsActivity) {
            source = "desktop";
        }
        items.add(new SettingItem(R.string.pseudo_float_frequency,
                SettingItem.SettingType.FREQUENCY, source, SettingItem.SettingAction.OTHER));
        // Group "C" gets a shutdown row only when settings shutdown is enabled and closing is not
        // forbidden; PseudoFloatSettingsFrequencyFragment offers its close option in group "C"
        // only when shutdown is disabled, so while closing is allowed exactly one of the two
        // screens offers it.
        if ("C".equals(AbTestManager.getGroup())) {
            if(PseudoFloatConfig.getInstance().isSettingsShutdownEnabled()
                    && !PseudoFloatConfig.getInstance().isCloseForbidden()) {
                items.add(new SettingItem(R.string.pseudo_float_settings_shutdown,
                        SettingItem.SettingType.WIFI_SETTINGS, source, SettingItem.SettingAction.CLOSE));
            }
        }

        // Group "B" always gets the Wi-Fi row, whatever the config says.
        if ("B".equals(AbTestManager.getGroup())) {
            items.add(new SettingItem(R.string.pseudo_float_wifi,
                    SettingItem.SettingType.WIFI_SETTINGS, source, SettingItem.SettingAction.WIFI_CLOSE));
        }
    }

    @Override
    public void onDestroy() {
        // The lists are cleared and set to null, and the adapter built from them is dropped as
        // well.
        if (items != null) {
            items.clear();
            items = null;
        }

        if (childItems != null) {
            childItems.clear();
            childItems = null;
        }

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
        // container is set in initList only when this same check passes, so the first resume adds
        // installView to the root and later resumes only refresh the list; the view is inflated
        // once per fragment instance.
        if (DeskMineUtils.isEnabled()) {
            if (installView == null) {
                installView = View.inflate(getContext(), R.layout.desk_mine_install_view, null);
                View view = installView.findViewById(R.id.head);
                fullChainListView = (DeskFullChainListView) installView.findViewById(R.id.app_install_lv);
                fullChainListView.setHeadView(view);
                fullChainListView.initData();
                container.addView(installView);
            } else {
                fullChainListView.refreshData();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getBaseContext();
        // Must run before onCreateView, whose adapter reads the lists filled here.
        loadData();
    }

    public void refreshFullChainList() {
        if (fullChainListView != null) {
            fullChainListView.onVisibilityChanged(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pseudo_float_settings_layout, container, false);
        initList(view);
        return view;
    }

    private void initList(View view) {
        mListView = (ExpandableListView) view.findViewById(R.id.pseudo_settings_expandable_list);

        adapter = new FloatListAdapter(mContext, groupItems, items);

        mListView.setAdapter(adapter);
        // Every group is expanded once, and the group click listener below returns true, so the
        // default collapse never runs.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A row consumes the click when its group has a title; the click starts no other
                // action here.
                String groupTitle = adapter.getGroupTitle(groupPosition);

                if (TextUtils.isEmpty(groupTitle)) {
                    return false;
                }
                return true;
            }
        });
        if (DeskMineUtils.isEnabled()) {
            // This is the view that installView is added to in onResume.
            container = (ViewGroup) view.findViewById(R.id.root);
        }
    }
}
