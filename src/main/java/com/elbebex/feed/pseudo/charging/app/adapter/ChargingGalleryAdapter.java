/*
 * Cards of the charging gallery: each article's feed card inside a charging card, inside a
 * RelativeLayout cell as wide as the gallery less a margin on each side.
 */
package com.elbebex.feed.pseudo.charging.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.pseudo.charging.ui.WkFeedChargingGalleryCardView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

import lib.ui.util.ReflectionHelper;

import java.util.List;

public class ChargingGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FeedArticle> articles;

    public ChargingGalleryAdapter(Context context, NewsChannelLoader loader, List<FeedArticle> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout cell = new RelativeLayout(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = ReflectionHelper.dp2px(context, 24);
        params.setMargins(margin, 0, margin, 0);
        cell.setLayoutParams(params);
        WkFeedChargingGalleryCardView card = new WkFeedChargingGalleryCardView(context);
        card.addView(new WkFeedAbsItemBaseView(context));
        cell.addView(card, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup card = (ViewGroup) ((ViewGroup) holder.itemView).getChildAt(0);
        ((WkFeedAbsItemBaseView) card.getChildAt(0)).setNewsData(articles.get(position));
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }
}
