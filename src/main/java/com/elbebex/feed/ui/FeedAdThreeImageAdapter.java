/*
 * Shows an article's related items as a horizontal row of three-image cells whose width is fixed
 * when the adapter is built. setFeed supplies the item list and the parent article. RecyclerView
 * then calls getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder, and the bind
 * step hands each holder its item, the article and a layout mode shared by the whole row. Clicks
 * go to the single listener from setOnItemClickListener, so it should be set before holders are
 * created, because each item view also receives it in its constructor.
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
import com.elbebex.feed.core.utils.WkFeedUtils;
import com.elbebex.feed.ui.item.FeedItemViewHolder;
import com.elbebex.feed.ui.item.ThreeImageItemView;
import com.elbebex.feed.ui.item.ThreeImageViewHolder;

import framework.core.app.AppContextHolder;

import java.util.List;

public class FeedAdThreeImageAdapter extends RecyclerView.Adapter<FeedItemViewHolder> {
   private Context context;
   private int containerWidth = 0;
   private int itemWidth = 0;
   private List<FeedItem2> items;
   private FeedArticle feed;
   private FeedAdThreeImageAdapter.ThreeImageClickListener clickListener;

   public FeedAdThreeImageAdapter(Context c, int width) {
      this.context = c;
      this.containerWidth = width;
      // Dividing by 3.3 fits three cells plus part of a fourth in the padded width: a 1080 px
      // container with 30 px padding gives 1050 / 3.3 = 318.18, truncated to 318.
      this.itemWidth = (int)(((float)this.containerWidth - DensityUtils.getDimension(this.context, R.dimen.feed_show_ad_one_right_padding)) / 3.3F);
   }

   public void setFeed(FeedArticle feed) {
      this.feed = feed;
      List<FeedItem2> relateItems = feed.getRelateItems();
      // A null or empty list leaves any earlier items in place, so a reused adapter keeps showing
      // the previous list.
      if(relateItems != null && relateItems.size() > 0) {
         this.items = relateItems;
      }

   }

   public List<FeedItem2> getItems() {
      // Returns null until setFeed has supplied a non-empty list.
      return this.items != null?this.items:null;
   }

   @Override
   public FeedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Object holder = new ThreeImageItemView(this.context, this.clickListener, this.itemWidth);
      final ThreeImageViewHolder v = new ThreeImageViewHolder((View)holder);
      ((ThreeImageItemView)holder).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(FeedAdThreeImageAdapter.this.clickListener != null) {
               // Only the clicked cell view is reported; the child argument is always null here.
               FeedAdThreeImageAdapter.this.clickListener.onItemClick(v, null);
            }

         }
      });
      return v;
   }

   // 1 when every title passes the line check for the given width, otherwise 2
   private int computeLayoutMode(List<FeedItem2> items, float width) {
      // The title text size in pixels is the per-line measure passed to getLineCount for every
      // title.
      float tvTitlePadding = DensityUtils.getTextSize(AppContextHolder.getAppContext(), R.dimen.feed_show_ad_one_size_title);
      int size = items.size();
      int suitCount = 0;

      try {
         for(int i = 0; i < size; ++i) {
            FeedItem2 item = items.get(i);
            int mode = WkFeedUtils.getLineCount(item.getTitle(), width, tvTitlePadding);
            // A count of 0 or 1 counts as fitting, so empty or one-line titles both qualify.
            if(mode == 1 || mode == 0) {
               ++suitCount;
            }
         }
      } catch (Exception ignored) {
      }

      return suitCount == size?1:2;
   }

   @Override
   public int getItemViewType(int position) {
      if(this.items != null && position < this.items.size()) {
         FeedItem2 infoItem = this.items.get(position);
         if(infoItem != null) {
            return infoItem.getViewType();
         }
      }

      // Falls back to the default type when the position is out of range or the item is null.
      return super.getItemViewType(position);
   }

   @Override
   public void onBindViewHolder(FeedItemViewHolder holder, int position) {
      if(this.items != null && position < this.items.size()) {
         FeedItem2 item = this.items.get(position);
         // The first and last flags are set but never cleared. In a one-item list only setFirst
         // runs, because of the else-if.
         if(position == 0) {
            item.setFirst(true);
         } else if(position == this.items.size() - 1) {
            item.setLast(true);
         }

         // The mode is recomputed over the whole list on every bind, so all cells in the row share
         // one layout mode.
         int layoutMode = this.computeLayoutMode(this.items, (float)this.itemWidth);
         holder.bindItem(holder, item, this.feed, layoutMode);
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

   public void setOnItemClickListener(FeedAdThreeImageAdapter.ThreeImageClickListener l) {
      this.clickListener = l;
   }

   public interface ThreeImageClickListener {
      void onItemClick(View view, View child);
   }
}
