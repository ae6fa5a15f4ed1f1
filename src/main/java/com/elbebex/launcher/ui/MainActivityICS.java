/*
 * The main screen (launcher, action wifi.intent.action.MAINACTIVITYICS): the Connect, Discover and
 * Mine tabs over one content area. The intent's "tab" extra picks the tab, and an Intent in its
 * "jump_intent" extra (a page for the browser, say) is opened on top.
 */
package com.elbebex.launcher.ui;

import belvodor.app.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.core.R;
import com.elbebex.feed.cdstraffic.CdsTrafficManager;
import com.elbebex.feed.request.channel.ChannelRequest;
import com.elbebex.settings.widget.MineTabView;
import com.raltarel.feed.manager.FeedManager;
import com.raltarel.feed.ui.componets.FeedView;
import com.zennora.connect.ui.ConnectTabView;

import lib.ui.util.ReflectionHelper;

import java.util.HashMap;
import java.util.Map;

public class MainActivityICS extends BaseActivity {
    public static final String TAB_CONNECT = "Connect";
    public static final String TAB_DISCOVER = "Discover";
    public static final String TAB_MINE = "Mine";

    private final Map<String, TextView> tabs = new HashMap<>();
    private final Map<String, View> tabViews = new HashMap<>();
    private ViewGroup content;
    private String currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_ics);
        content = findViewById(R.id.main_content);
        addTab(TAB_CONNECT, R.id.main_tab_connect);
        addTab(TAB_DISCOVER, R.id.main_tab_discover);
        addTab(TAB_MINE, R.id.main_tab_mine);
        CdsTrafficManager.getInstance().setTabJumper(new CdsTrafficManager.TabJumper() {
            @Override
            public int jump(String tabId) {
                if (!tabs.containsKey(tabId)) {
                    return -1;
                }
                selectTab(tabId);
                return 0;
            }
        });
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void addTab(final String name, int id) {
        TextView tab = findViewById(id);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(name);
            }
        });
        tabs.put(name, tab);
    }

    private void handleIntent(Intent intent) {
        String tab = intent.getStringExtra("tab");
        selectTab(tabs.containsKey(tab) ? tab : TAB_CONNECT);
        Intent jump = intent.getParcelableExtra("jump_intent");
        if (jump != null) {
            jump.setFlags(jump.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            ReflectionHelper.startActivity(this, jump);
        }
    }

    public String getCurrentTab() {
        return currentTab;
    }

    public void selectTab(String name) {
        boolean feedOpens = TAB_DISCOVER.equals(name) && !name.equals(currentTab);
        currentTab = name;
        for (Map.Entry<String, TextView> entry : tabs.entrySet()) {
            boolean selected = entry.getKey().equals(name);
            entry.getValue().setSelected(selected);
            entry.getValue().setTextColor(getResources().getColor(
                    selected ? R.color.main_tab_text_selected : R.color.main_tab_text));
        }
        content.removeAllViews();
        View view = tabViews.get(name);
        if (view == null) {
            view = createTabView(name);
            if (view != null) {
                tabViews.put(name, view);
            }
        }
        if (view != null) {
            content.addView(view);
        }
        if (feedOpens) {
            // The feed opens: act on the kept traffic distribution and fetch the next one.
            FeedManager.getInstance().distribute();
            if (ChannelRequest.ChannelRequestController.getInstance().takeNeedRequest()) {
                ((FeedView) view).reload();
            }
            CdsTrafficManager.getInstance().requestCdsTraffic();
        }
    }

    /** The view each tab holds; a part of the app joins its tab here. */
    private View createTabView(String name) {
        if (TAB_CONNECT.equals(name)) {
            return new ConnectTabView(this);
        }
        if (TAB_MINE.equals(name)) {
            return new MineTabView(this);
        }
        if (TAB_DISCOVER.equals(name)) {
            final FeedView feedView = new FeedView(this);
            feedView.setStaggerGrid(true);
            CdsTrafficManager.getInstance().setChannelJumper(new CdsTrafficManager.ChannelJumper() {
                @Override
                public int jump(String channelId) {
                    // -2 while the channel list has not come: the jump is tried again when it has.
                    return feedView.selectChannelById(channelId) ? 0 : -2;
                }
            });
            feedView.create(new Bundle());
            feedView.bindActivity(this);
            feedView.reload();
            return feedView;
        }
        return null;
    }
}
