/*
 * Cards of the lock-screen gallery: one feed card per article, as wide as the gallery less a margin on
 * each side.
 */
package com.elbebex.feed.pseudo.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

import lib.ui.util.ReflectionHelper;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FeedArticle> articles;

    public GalleryAdapter(Context context, NewsChannelLoader loader, List<FeedArticle> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WkFeedAbsItemBaseView item = new WkFeedAbsItemBaseView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = ReflectionHelper.dp2px(context, 24);
        params.setMargins(margin, 0, margin, 0);
        item.setLayoutParams(params);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WkFeedAbsItemBaseView) holder.itemView).setNewsData(articles.get(position));
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }
}
