/*
 * Adapter that binds the shared AppInstallItem list into rows showing the app name, the apk icon
 * and a flashing install label, capped at a configured maximum. Row clicks are forwarded to a
 * single ItemClickListener.
 */
package com.elbebex.settings.widget.mineapp.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.settings.R;
import com.elbebex.settings.widget.mineinstall.model.AppInstallItem;
import com.elbebex.settings.widget.mineinstall.util.MineInstallUtil;

import java.util.List;

public class AppInstallAdapter extends RecyclerView.Adapter<AppInstallViewHolder> {
    private List<AppInstallItem> items;
    private ItemClickListener itemClickListener;
    /**
     * Defaults to 0, so no rows show until setMaxCount is called.
     */
    private int maxCount;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setItems(List<AppInstallItem> items) {
        // Keeps the caller's list itself, so changes to it appear on the next bind.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final AppInstallViewHolder holder, int position) {
        holder.name.setText(items.get(position).getDownloadInfo().getAppName());
        // Highlighted rows start flashing and the others stop, since a recycled holder may still
        // be flashing from its previous item.
        if (items.get(position).isHighlight()) {
            holder.installText.startFlash();
        } else {
            holder.installText.stopFlash();
        }
        Drawable icon = MineInstallUtil.loadApkIcon(holder.icon.getContext(), items.get(position).getDownloadInfo().getApkPath());
        // A null icon shows the layout's default icon, since a recycled holder may still show its previous icon.
        if (icon != null) {
            holder.icon.setImageDrawable(icon);
        } else {
            holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }

    @Override
    public int getItemCount() {
        // With 5 items and maxCount 3, only 3 rows exist.
        return items.size() <= maxCount ? items.size() : maxCount;
    }

    @Override
    public AppInstallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_install_item, parent, false);
        final AppInstallViewHolder holder = new AppInstallViewHolder(layout);
        // Created once per holder; the value passed to onItemClick is read from the holder when
        // the click happens, not captured here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
