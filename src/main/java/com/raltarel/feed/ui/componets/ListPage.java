/*
 * The list page of a channel: the channel's news from the feed server, one row per item in the cell
 * its template calls for. The first page loads when the page is created, the next one when the list
 * is scrolled to its end, and a reselect loads the first page again. A tap on a row opens the item's
 * detail page, and a tap on an ad row's attach bar goes to OpenHelper.clickAttachButton.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.raltarel.feed.FeedApp;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.ExtFeedItem;
import com.raltarel.feed.task.LoadNewsTask;
import com.raltarel.feed.ui.cells.BaseCell;
import com.raltarel.feed.ui.cells.FeedCell;

import lib.core.base.util.TaskExecutor;

import java.util.ArrayList;

public class ListPage extends FeedPage {
    private static final int MSG_NEWS = 58202020;
    private static final TaskExecutor executor = new TaskExecutor(1, 2);

    private final ArrayList<ExtFeedItem> items = new ArrayList<ExtFeedItem>();
    private final ItemAdapter adapter = new ItemAdapter();
    protected ListView listView;
    private boolean loading;
    private boolean hasMore = true;
    private int pageNo;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onNewsLoaded(msg.arg1, msg.arg2 == 1, (ArrayList<ExtFeedItem>) msg.obj);
        }
    };

    private final FeedCell.ChildListener childListener = new FeedCell.ChildListener() {
        @Override
        public void onAttachInfoClick(View view, FeedCell cell) {
            if (cell.getItem() instanceof AdItem) {
                OpenHelper.clickAttachButton(view.getContext(), 1000, (AdItem) cell.getItem());
            }
        }
    };

    public ListPage(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenHelper.open(getContext(), 1000, items.get(position), null);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && hasMore) {
                    load(pageNo + 1);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        load(1);
    }

    @Override
    public void onReSelected() {
        load(1);
    }

    private void load(int page) {
        if (loading || channel == null) {
            return;
        }
        loading = true;
        executor.execute(new LoadNewsTask(handler, MSG_NEWS, channel.getID(), page));
    }

    private void onNewsLoaded(int page, boolean more, ArrayList<ExtFeedItem> news) {
        loading = false;
        if (news == null) {
            return;
        }
        if (page == 1) {
            items.clear();
        }
        pageNo = page;
        hasMore = more;
        items.addAll(news);
        adapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExtFeedItem item = items.get(position);
            View view = convertView;
            if (view == null || !Integer.valueOf(item.getTemplate()).equals(view.getTag())) {
                view = FeedApp.getSingleton().getContentManager()
                        .createCellView(parent.getContext(), item.getTemplate(), 1);
                view.setTag(item.getTemplate());
            }
            if (view instanceof FeedCell) {
                ((FeedCell) view).bind(item);
            }
            if (view instanceof BaseCell) {
                ((BaseCell) view).setChildListener(childListener);
            }
            return view;
        }
    }
}
