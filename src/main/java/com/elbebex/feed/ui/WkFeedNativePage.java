/*
 * A channel's feed page: a pull-to-refresh list of feed cards filled by the channel's loader. The
 * first load starts when the page is first shown (resumed or selected); a pull reloads, reaching
 * the end loads more. A tap on a card over the lock-screen feed opens the article as that
 * screen's web detail; elsewhere it opens the browser screen.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.manager.NewsLoadListener;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.feed.core.model.NewsFeedResult;
import com.elbebex.feed.pseudo.lock.app.PseudoLockFeedActivity;
import com.elbebex.feed.refresh.WkRefreshLayout;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.header.TTHeader;
import com.elbebex.feed.refresh.listener.RefreshInitListener;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

import java.util.ArrayList;
import java.util.List;

public class WkFeedNativePage extends FrameLayout {
    private final NewsChannelLoader loader;
    private final List<FeedArticle> articles = new ArrayList<>();
    private final WkRefreshLayout refreshLayout;
    private final RecyclerView listView;
    private boolean loaded;

    public WkFeedNativePage(Context context, FeedChannelInfo channel) {
        super(context);
        loader = new NewsChannelLoader(channel != null ? channel.getId() : null);
        refreshLayout = new WkRefreshLayout(context);
        refreshLayout.addView(new TTHeader(context));
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new ArticleAdapter());
        refreshLayout.addView(listView);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setRefreshInitListener(new RefreshInitListener() {
            @Override
            public void onInitialized(RefreshLayout layout) {
                loader.reloadNews("pulldown");
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !loader.isLoading() && !articles.isEmpty()) {
                    loader.loadMore("pullup");
                }
            }
        });
        loader.setListener(new NewsLoadListener() {
            @Override
            public void onNewsLoadFinished(int loadType, int count, NewsFeedResult result) {
                refreshLayout.setRefreshing(false);
                if (count <= 0) {
                    return;
                }
                if (loadType != 2) {
                    articles.clear();
                }
                articles.addAll(result.getNewsList());
                listView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onDownloadStatusChanged(FeedArticle article) {
                listView.getAdapter().notifyItemChanged(articles.indexOf(article));
            }
        });
    }

    public NewsChannelLoader getLoader() {
        return loader;
    }

    public void setScene(String scene) {
        loader.setScene(scene);
    }

    /**
     * The page has no search bar of its own, so there is nothing to show or hide.
     */
    public void setIsSearchLayoutVisible(boolean visible) {
    }

    public void setArguments(Bundle args) {
        if (args != null && args.getString("scene") != null) {
            setScene(args.getString("scene"));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        loaded = false;
    }

    public void onSelected(Bundle args) {
        ensureLoaded();
    }

    public void onReSelected() {
        ensureLoaded();
    }

    public void onUnSelected() {
        loader.pause();
    }

    public void onResume() {
        ensureLoaded();
    }

    public void onPause() {
        loader.pause();
    }

    public void onStop() {
        loader.pause();
    }

    public void onDestroy() {
        loader.release();
    }

    public void refresh() {
        refreshLayout.setRefreshing(true);
        loader.reloadNews("auto");
    }

    /**
     * Starts the first load, and loads again if the last one was cut off by a pause.
     */
    private void ensureLoaded() {
        if (!loaded || (articles.isEmpty() && !loader.isLoading())) {
            loaded = true;
            loader.requestNews("auto");
        }
    }

    private void openNews(FeedArticle article) {
        if (getContext() instanceof PseudoLockFeedActivity) {
            Bundle args = new Bundle();
            args.putString("url", article.getLandingUrl());
            args.putString("newsId", article.getId());
            ((PseudoLockFeedActivity) getContext()).switchFragmentWithArgs("feed", "web", args);
        }
    }

    private class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            WkFeedAbsItemBaseView item = new WkFeedAbsItemBaseView(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (getContext() instanceof PseudoLockFeedActivity) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(((WkFeedAbsItemBaseView) v).getNewsData());
                    }
                });
            }
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WkFeedAbsItemBaseView item = (WkFeedAbsItemBaseView) holder.itemView;
            item.setNewsData(articles.get(position));
            item.updateShow();
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }
}
