/*
 * Hosts a tabbed feed: a top bar holding a ChannelView tab strip above a FeedViewPager, whose
 * pages the inner adapter builds, one per ChannelItem. create must run first. It registers the
 * message handler and stores the arguments and bottom tab id. reload then queues channel and tag
 * tasks on one executor, and their results return through messageHandler to dispatchEvent. Loaded
 * channels fill both the tab strip and the adapter. Every selection, whether by swipe, tab click
 * or selectChannelBy*, ends in pageListener, which notifies the old and new FeedPage, syncs the
 * tab strip and reports to the EventListener.
 */
package com.raltarel.feed.ui.componets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elbebex.feed.cdstraffic.CdsTrafficManager;
import com.raltarel.core.android.ConfigLoader;
import com.raltarel.core.android.ToastHelper;
import com.raltarel.core.ui.widget.ActionTopBarView;
import com.raltarel.feed.ColorUtil;
import com.raltarel.feed.FeedConfig;
import com.raltarel.feed.model.ChannelItem;
import com.raltarel.feed.model.TagTemplateItem;
import com.raltarel.feed.report.ChannelReporter;
import com.raltarel.feed.task.LoadChannelsTask;
import com.raltarel.feed.task.LoadTagsTask;
import com.raltarel.feed.template.TagTemplateManager;
import com.elbebex.feed.R;

import java.util.ArrayList;

import com.elbebex.core.ConfigStore;
import framework.core.util.Logger;
import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;
import lib.core.base.util.TaskExecutor;

public class FeedView extends LinearLayout {
    /**
     * Created in initHeadView, which init calls before it attaches the tab listener, so a subclass
     * overriding initHeadView must still assign it.
     */
    protected ChannelView channelView;
    private ActionTopBarView actionBar;
    private FeedViewPager viewPager;
    private ChannelPagerAdapter pagerAdapter;
    private String channelId;
    private Bundle arguments;
    /**
     * Only stored and returned through setFirstPageCreated and getFirstPageCreated; nothing else
     * in this class reads it.
     */
    private boolean firstPageCreated;
    private boolean staggerGrid;
    /**
     * Position last handled by onPageSelected; -1 until the first selection, so no previous page
     * is unselected then.
     */
    private int selectedIndex = -1;
    /**
     * Passed to both load tasks; create replaces it with the tabId argument (11 when the bundle
     * lacks it), and setBottomTabId changes it before the next load.
     */
    private int bottomTabId = 1;
    private boolean loaded;
    /**
     * Runs every LoadChannelsTask and LoadTagsTask queued here; their results arrive as messages
     * on messageHandler's Handler, which each task is given.
     */
    private TaskExecutor executor = new TaskExecutor(1, 2);

    /**
     * Passes what, arg1, arg2 and obj unchanged to dispatchEvent, so arg1 is the index and arg2
     * the type there.
     */
    protected MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchEvent(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Forwards raw scroll progress so the tab strip can follow the swipe between
            // positions.
            channelView.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            Logger.debug("onPageSelected:" + position);
            // Selecting the current position counts as a reselect, not a change; e.g. a second
            // handleChannels call runs onPageSelected(0) while selectedIndex is already 0, and
            // only onReSelected fires.
            if (position == selectedIndex) {
                // Pages are found by the ChannelItem set as their tag; a page outside the
                // offscreen window is not attached and gives null.
                FeedPage page = (FeedPage) viewPager.findViewWithTag(pagerAdapter.getChannelItem(position));
                if (page != null) {
                    page.onReSelected();
                }
                return;
            }
            // The outgoing page is told first, and only once something has been selected.
            if (selectedIndex >= 0 && selectedIndex < pagerAdapter.getCount()) {
                FeedPage prevPage =
                        (FeedPage) viewPager.findViewWithTag(pagerAdapter.getChannelItem(selectedIndex));
                if (prevPage != null) {
                    prevPage.onUnSelected();
                }
            }
            FeedPage page = (FeedPage) viewPager.findViewWithTag(pagerAdapter.getChannelItem(position));
            if (page != null) {
                page.onSelected();
            }

            // The first page may not be instantiated yet, so create it on demand
            if (page == null && position == 0) {
                // The adapter's instantiateItem returns the page already tagged with this item if
                // one exists, otherwise it builds and adds it.
                FeedPage firstPage = (FeedPage) viewPager.getAdapter().instantiateItem(viewPager, position);
                if (firstPage != null) {
                    firstPage.onSelected();
                }
            }

            // The index and tab strip are updated even when neither page could be found.
            selectedIndex = position;
            channelView.setSelected(selectedIndex);

            ChannelItem item = channelView.getChannelItem(selectedIndex);
            if (item != null) {
                ChannelReporter.getInstance().onChannelEvent("click", item);
                onEvent(58202200, selectedIndex, 0, item);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.debug("onPageScrollStateChanged:" + state);
        }
    };

    /**
     * Starts from the colour resources and, for each key in feedsdk_config.dat with a non-empty
     * value, passes that string with the resource colour to ColorUtil.parseColor. Needs
     * channelView and actionBar to exist, which is why initHeadView calls it last.
     */
    private void initColors() {
        int colorBg = getResources().getColor(R.color.araapp_feed_tablabel_bg);
        int colorText = getResources().getColor(R.color.araapp_feed_tab_text_normal);
        int colorTextSelected = getResources().getColor(R.color.araapp_feed_tab_text_change);
        int colorIndicator = getResources().getColor(R.color.araapp_feed_tab_indicator);

        ConfigStore config =
                ConfigLoader.load(getContext(), "feedsdk_config.dat");
        if (config != null) {
            String type_bg = config.getString("channel_bg_color", "");
            String type_text = config.getString("channel_text_color", "");
            String type_selected_text = config.getString("channel_text_color_s", "");
            String type_indicator = config.getString("channel_indicator_color", "");
            if (!TextUtils.isEmpty(type_bg)) {
                colorBg = ColorUtil.parseColor(type_bg, colorBg);
            }
            if (!TextUtils.isEmpty(type_text)) {
                colorText = ColorUtil.parseColor(type_text, colorText);
            }
            if (!TextUtils.isEmpty(type_selected_text)) {
                colorTextSelected = ColorUtil.parseColor(type_selected_text, colorTextSelected);
            }
            if (!TextUtils.isEmpty(type_indicator)) {
                colorIndicator = ColorUtil.parseColor(type_indicator, colorIndicator);
            }
        }

        channelView.setColors(colorBg, colorText, colorTextSelected, colorIndicator);
        actionBar.setBackgroundColor(colorBg);
    }

    /**
     * Receives the same what, index, type and obj that onEvent is given, plus the sending
     * FeedView.
     */
    public interface EventListener {
        void onEvent(FeedView view, int what, int index, int type, Object obj);
    }

    /**
     * Each page object is the FeedPage view itself, so isViewFromObject is an identity check and
     * pages can later be found by their ChannelItem tag.
     */
    public class ChannelPagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<ChannelItem> channelItems;

        public ChannelPagerAdapter(Context context) {
            this.context = context;
            channelItems = new ArrayList<ChannelItem>();
        }

        /**
         * Throws IndexOutOfBoundsException outside the list; callers pass pager positions or
         * selectedIndex.
         */
        public ChannelItem getChannelItem(int index) {
            return channelItems.get(index);
        }

        /**
         * Returns the live list, not a copy; changing it without setChannelItems leaves the
         * pager's count stale.
         */
        public ArrayList<ChannelItem> getChannelItems() {
            return channelItems;
        }

        /**
         * A null list is ignored so the old channels stay; otherwise the list is adopted without
         * copying and the pager rebuilds.
         */
        public void setChannelItems(ArrayList<ChannelItem> items) {
            if (items != null) {
                channelItems = items;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return channelItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Logger.debug("instantiateItem position:" + position);
            // Each page gets its own copy of the create arguments plus the item's string form
            // under channelitem, so pages do not share the caller's bundle.
            ChannelItem item = channelItems.get(position);
            Bundle bundle = null;
            if (arguments != null) {
                bundle = new Bundle(arguments);
            } else {
                bundle = new Bundle();
            }
            bundle.putString("channelitem", item.toString());

            // Reusing an attached page avoids adding a second view with the same tag.
            View child = viewPager.findViewWithTag(item);
            if (child != null) {
                Logger.debug("childview has added:" + child);
                return child;
            }

            // The page class depends on the type: 0 gives ListPageNew or ListPage per
            // useNewListPage, 1 WebPage, 2 GridPage with staggerGrid, -1 CustomChannelPage, -2
            // ListPageStandard, and any other type ListPage. E.g. type 2 after
            // setStaggerGrid(true) builds GridPage(context, true).
            if (item.getType() == 0) {
                if (useNewListPage) {
                    ListPageNew view = new ListPageNew(context);
                    view.onCreate(bundle);
                    view.setTag(item);
                    container.addView(view);
                    return view;
                } else {
                    ListPage view = new ListPage(context);
                    view.onCreate(bundle);
                    view.setTag(item);
                    container.addView(view);
                    return view;
                }
            } else if (item.getType() == 1) {
                WebPage view = new WebPage(context);
                view.onCreate(bundle);
                view.setTag(item);
                container.addView(view);
                return view;
            } else if (item.getType() == 2) {
                GridPage view = new GridPage(context, staggerGrid);
                view.onCreate(bundle);
                view.setTag(item);
                container.addView(view);
                return view;
            } else if (item.getType() == -1) {
                CustomChannelPage view = new CustomChannelPage(context);
                view.onCreate(bundle);
                view.setTag(item);
                container.addView(view);
                return view;
            } else if (item.getType() == -2) {
                ListPageStandard view = new ListPageStandard(context);
                view.onCreate(bundle);
                view.setTag(item);
                container.addView(view);
                return view;
            } else {
                ListPage view = new ListPage(context);
                view.setTag(item);
                view.onCreate(bundle);
                container.addView(view);
                return view;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Logger.debug("destroyItem position:" + position);
            FeedPage view = (FeedPage) object;
            view.onDestroy();
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    public FeedView(Context context) {
        super(context);
        init(context);
    }

    public FeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Builds the children top to bottom: the action bar holding the tab strip, a 1px divider only
     * when channel_divider is true in feedsdk_config.dat, then the pager. The tab listener is set
     * after the pager exists because its callbacks move the pager.
     */
    protected void init(Context context) {
        setBackgroundResource(R.color.araapp_framework_white_color);
        setOrientation(LinearLayout.VERTICAL);
        actionBar = new ActionTopBarView(context);
        actionBar.setHomeButtonVisibility(View.GONE);
        actionBar.setDividerVisibility(GONE);
        addView(actionBar);
        initHeadView(context);

        ConfigStore config =
                ConfigLoader.load(getContext(), "feedsdk_config.dat");
        if (config != null && config.getBoolean("channel_divider", false)) {
            View dividerView = new View(context);
            dividerView.setBackgroundColor(getResources().getColor(
                    R.color.araapp_framework_list_view_divider_color));
            addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }

        viewPager = new FeedViewPager(context);
        // Keeps one page on each side alive, so tag lookups for farther positions return null.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(pageListener);
        pagerAdapter = new ChannelPagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
        addView(viewPager);

        channelView.setOnTabListener(new ChannelView.OnTabListener() {

            @Override
            public void onTabSelected(int index) {
                // Jumps without the sliding animation; onPageSelected reports the click.
                viewPager.setCurrentItem(index, false);
            }

            @Override
            public void onTabReselected() {
                // Tapping the tab already shown refreshes the visible page.
                refreshCurrentPage();
            }
        });

        // Read last, which still precedes any page creation, because pages are only built after
        // channels arrive.
        useNewListPage = FeedConfig.isNewListPageEnabled();
    }

    /**
     * Finds the first channel with the matching type and simulates a click on its tab, so the
     * normal tab path runs. Returns true on a type match even if the tab view is missing and
     * nothing is clicked. Returns false for an empty list or no match.
     */
    public boolean selectChannelByType(int type) {
        if (pagerAdapter != null) {
            ArrayList<ChannelItem> list = pagerAdapter.getChannelItems();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (type == list.get(i).getType()) {
                        FrameLayout l = channelView.getTabView(i);
                        if (l != null) {
                            l.performClick();
                        }
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Matches on channel id like selectChannelByType does on type; a null or empty fid never
     * matches, so the result is false.
     */
    public boolean selectChannelById(String fid) {
        if (pagerAdapter != null) {
            ArrayList<ChannelItem> list = pagerAdapter.getChannelItems();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ChannelItem item = list.get(i);
                    String itemId = item.getID();
                    if (!TextUtils.isEmpty(fid) && fid.equals(itemId)) {
                        FrameLayout l = channelView.getTabView(i);
                        if (l != null) {
                            l.performClick();
                        }
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Replaces all channels with the single item, hides the top bar, selects position 0 and loads
     * tags; the tab strip's model is left unchanged.
     */
    public void addChannel(ChannelItem item) {
        actionBar.setVisibility(View.GONE);

        ArrayList<ChannelItem> list = new ArrayList<ChannelItem>();
        list.add(item);
        pagerAdapter.setChannelItems(list);
        // Called directly so the single page gets its selection callbacks; if selectedIndex is
        // already 0 this becomes a reselect.
        pageListener.onPageSelected(0);
        loadTags(true);
    }

    public ActionTopBarView getActionBar() {
        return actionBar;
    }

    public ChannelView getChannelView() {
        return channelView;
    }

    /**
     * Puts the tab strip inside the action bar, which init has already created.
     */
    protected void initHeadView(Context context) {
        channelView = new ChannelView(context);
        channelView.setId(R.id.feed_head_view);
        actionBar.setCustomView(channelView);

        initColors();
    }

    /**
     * Null when nothing is attached; otherwise the page tagged with the current item, which can
     * still be null.
     */
    public FeedPage getCurrentPage() {
        if (viewPager.getChildCount() > 0 && viewPager.getCurrentItem() < pagerAdapter.getCount()) {
            int index = viewPager.getCurrentItem();
            return (FeedPage) viewPager.findViewWithTag(pagerAdapter.getChannelItem(index));
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (channelView != null) {
            channelView.requestLayout();
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setImmersiveMode(boolean immersive) {
        actionBar.setImmersiveMode(immersive);
    }

    /**
     * True only when a current page exists and consumes the press.
     */
    public boolean handleBackPressed() {
        FeedPage page = getCurrentPage();
        return page != null && page.onBackPressed();
    }

    /**
     * Unregisters from MessageCenter, then lets every attached page clean up; the pages stay in the
     * pager.
     */
    public void destroy() {
        Logger.debug("onDestroy");
        MessageCenter.removeHandler(messageHandler);
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            FeedPage view = (FeedPage) viewPager.getChildAt(i);
            view.onDestroy();
        }
    }

    public void pause() {
        FeedPage page = getCurrentPage();
        if (page != null) {
            page.onPause();
        }
    }

    public void resume() {
        FeedPage page = getCurrentPage();
        if (page != null) {
            page.onResume();
        }
    }

    public void refreshCurrentPage() {
        FeedPage page = getCurrentPage();
        if (page != null) {
            page.onReSelected();
        }
    }

    /**
     * Each load runs in two steps. E.g. loadChannels(true) posts arg1 1, handleChannels(items,
     * true) applies them and queues loadChannels(false); that second result applies only if the
     * adapter is still empty.
     */
    public void reload() {
        loadChannels(true);
        loadTags(true);
    }

    /**
     * Affects only grid pages created after this call.
     */
    public void setStaggerGrid(boolean flag) {
        this.staggerGrid = flag;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setActionTopBarEnable(boolean isBarEnable) {
        if (isBarEnable)
            actionBar.setVisibility(View.VISIBLE);
        else
            actionBar.setVisibility(View.GONE);
    }

    /**
     * Must run before reload: registers messageHandler with MessageCenter for 58202016 and keeps the
     * bundle every page copies. An absent tabId gives 11; a missing or empty cid becomes "10000".
     */
    public void create(Bundle bundle) {
        Logger.debug("onCreate");

        messageHandler.addMessage(58202016);
        MessageCenter.addHandler(messageHandler);

        arguments = bundle;
        if (arguments != null) {
            bottomTabId = arguments.getInt("tabId", 11);
            channelId = arguments.getString("cid");
        }

        if (channelId == null || channelId.length() == 0) {
            channelId = "10000";
        }
    }

    /**
     * The task reports to messageHandler with what 58202001; the direct flag decides the follow-up
     * in dispatchEvent.
     */
    private void loadChannels(boolean direct) {
        LoadChannelsTask task =
                new LoadChannelsTask(messageHandler.getHandler(),
                        58202001, bottomTabId, direct);
        executor.execute(task);
    }

    /**
     * A direct result always replaces the tabs and pages and queues a non-direct load. A
     * non-direct result is applied only when no channels exist yet, so it never replaces what is
     * shown. A null list is only reported.
     */
    private void handleChannels(ArrayList<ChannelItem> items, boolean direct) {
        ChannelReporter.getInstance().onChannelsLoaded(items, direct);

        if (items != null) {
            if (direct
                    || pagerAdapter.channelItems == null
                    || pagerAdapter.channelItems.size() == 0) {
                channelView.setCategoryModel(items);

                pagerAdapter.setChannelItems(items);
                loaded = true;

                // Marks the first channel selected in the page listener and the tab strip.
                pageListener.onPageSelected(0);
                // A traffic-distribution jump to a channel that was not there yet is tried again.
                CdsTrafficManager.getInstance().retryChannelDistribute();

                if (direct) {
                    loadChannels(false);
                }
            }
        }
    }

    private void loadTags(boolean direct) {
        LoadTagsTask task =
                new LoadTagsTask(messageHandler.getHandler(), 58202010,
                        bottomTabId, direct);
        executor.execute(task);
    }

    /**
     * Templates are stored in TagTemplateManager. A direct result also queues a non-direct load,
     * while a non-direct result always overwrites the templates.
     */
    private void handleTags(ArrayList<TagTemplateItem> items, boolean direct) {
        if (items != null) {
            TagTemplateManager.setTemplates(items);

            if (direct) {
                loadTags(false);
            }
        }
    }

    /**
     * The load codes carry the list in obj and treat index == 1 as direct; a direct load with no
     * result queues the non-direct one. For 58202016, a nonzero index selects by type, otherwise
     * obj's string form selects by id; e.g. index 0 and obj "123" calls selectChannelById("123").
     * Any unsuccessful case shows a toast.
     */
    public void dispatchEvent(int what, int index, int type, Object obj) {
        if (what == 58202001) {
            if (obj != null) {
                handleChannels((ArrayList<ChannelItem>) obj, (index == 1));
            } else if (index == 1) {
                loadChannels(false);
            }
        } else if (what == 58202010) {
            if (obj != null) {
                handleTags((ArrayList<TagTemplateItem>) obj, (index == 1));
            } else if (index == 1) {
                loadTags(false);
            }
        } else if (what == 58202016) {
            boolean success = false;
            if (index != 0) {
                success = selectChannelByType(index);
            } else if (obj != null && !TextUtils.isEmpty(String.valueOf(obj))) {
                success = selectChannelById(String.valueOf(obj));
            }

            if (!success) {
                ToastHelper.show(
                        getContext(),
                        getResources().getString(R.string.araapp_feed_tochannel_fail));
            }
        }
    }

    /**
     * Dropped when no listener is set.
     */
    public void onEvent(int what, int arg0, int arg1, Object obj) {
        if (eventListener != null) {
            eventListener.onEvent(this, what, arg0, arg1, obj);
        }
    }

    public void setFirstPageCreated(boolean created) {
        firstPageCreated = created;
    }

    public boolean getFirstPageCreated() {
        return firstPageCreated;
    }

    /**
     * Only the current page is told; others keep their previous state.
     */
    public void setUserVisible(boolean visible) {
        FeedPage page = getCurrentPage();
        if (page != null) {
            page.setUserVisible(visible);
        }
    }

    public void bindActivity(Activity activity) {
        actionBar.attachActivity(activity);
    }

    public void setBottomTabId(int id) {
        bottomTabId = id;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Set through setEventListener; may stay null.
     */
    private EventListener eventListener;

    /**
     * Set from FeedConfig at the end of init; picks ListPageNew over ListPage for type 0.
     */
    private boolean useNewListPage;
}
