/*
 * Shows an article's related items as a horizontal row of two-image cells whose width is fixed at
 * construction. setFeed provides the items and the parent article. RecyclerView creates holders
 * wired to the shared click listener and binds each item with a fixed layout mode of 2.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.R;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedItem2;
import com.raltarel.core.android.DensityUtils;
import com.elbebex.feed.ui.item.FeedItemViewHolder;
import com.elbebex.feed.ui.item.TwoImageItemView;
import com.elbebex.feed.ui.item.TwoImageViewHolder;

import java.util.List;

public class FeedAdTwoImageAdapter extends RecyclerView.Adapter<FeedItemViewHolder> {
   private Context context;
   private int containerWidth = 0;
   private int itemWidth = 0;
   private List<FeedItem2> items;
   private FeedArticle feed;
   private FeedAdTwoImageAdapter.TwoImageClickListener clickListener;

   public FeedAdTwoImageAdapter(Context c, int width) {
      this.context = c;
      this.containerWidth = width;
      // Dividing by 2.36 shows two cells plus part of a third: a 1050 px padded width gives 1050 /
      // 2.36 = 444.9, truncated to 444.
      this.itemWidth = (int)(((float)this.containerWidth - DensityUtils.getDimension(this.context, R.dimen.feed_show_ad_one_right_padding)) / 2.36F);
   }

   public void setFeed(FeedArticle feed) {
      this.feed = feed;
      List<FeedItem2> relateItems = feed.getRelateItems();
      // A null or empty related list leaves the previous items unchanged.
      if(relateItems != null && relateItems.size() > 0) {
         this.items = relateItems;
      }

   }

   public List<FeedItem2> getItems() {
      // Null until a non-empty list has been set.
      return this.items != null?this.items:null;
   }

   @Override
   public FeedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The listener is captured when the view is built, so setOnItemClickListener must come
      // before the first holder is created.
      Object holder = new TwoImageItemView(this.context, this.clickListener, this.itemWidth);
      final TwoImageViewHolder v = new TwoImageViewHolder((View)holder);
      ((TwoImageItemView)holder).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(FeedAdTwoImageAdapter.this.clickListener != null) {
               FeedAdTwoImageAdapter.this.clickListener.onItemClick(v, null);
            }

         }
      });
      return v;
   }

   @Override
   public void onBindViewHolder(FeedItemViewHolder holder, int position) {
      if(this.items != null && position < this.items.size()) {
         FeedItem2 item = this.items.get(position);
         if(position == 0) {
            // Flags are only ever set, never reset. A single item is marked first but not last.
            item.setFirst(true);
         } else if(position == this.items.size() - 1) {
            item.setLast(true);
         }

         // Unlike the three-image row, no per-title line check is done; every cell gets layout
         // mode 2.
         holder.bindItem(holder, item, this.feed, 2);
      }

   }

   @Override
   public int getItemCount() {
      return this.items != null?this.items.size():0;
   }

   @Override
   public void onViewRecycled(FeedItemViewHolder holder) {
      super.onViewRecycled(holder);
   }

   public void setOnItemClickListener(FeedAdTwoImageAdapter.TwoImageClickListener l) {
      this.clickListener = l;
   }

   public interface TwoImageClickListener {
      void onItemClick(View view, View child);
   }
}
