/*
 * Rows of the desktop panel's download list: app name, state text and progress of each download.
 * A finished download (status 200) offers "Install", which reports action 1 to the listener; a tap
 * on any other row reports action 0. Display mode 1 shows the percentage without the bar.
 */
package com.elbebex.core.fullchaindesknews.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbebex.core.R;
import com.elbebex.core.deskfeed.core.model.DeskFullChainItem;
import com.elbebex.core.download.manager.model.DownloadItem;

import java.util.List;

public class DeskFullChainAdapter extends RecyclerView.Adapter<DeskFullChainAdapter.Holder> {
    private final Context context;
    private List<DeskFullChainItem> data;
    private int displayMode;
    private OnItemActionListener listener;

    public DeskFullChainAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setData(List<DeskFullChainItem> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context)
                .inflate(R.layout.desk_full_chain_item, parent, false));
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    DownloadItem item = data.get(position).getDownloadItem();
                    listener.onItemAction(item != null && item.getStatus() == 200 ? 1 : 0, position);
                }
            }
        });
        return holder;
    }

    /**
     * Each bound row learns its position, which the list's download events use to rebind it.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        data.get(position).setPosition(position);
        DownloadItem item = data.get(position).getDownloadItem();
        if (item == null) {
            return;
        }
        holder.title.setText(item.getTitle());
        int percent = item.getTotalBytes() > 0 ? (int) (item.getCurrentBytes() * 100 / item.getTotalBytes()) : 0;
        holder.progress.setProgress(percent);
        holder.progress.setVisibility(displayMode == 0 && item.getStatus() != 200 ? View.VISIBLE : View.GONE);
        if (item.getStatus() == 200) {
            holder.state.setText(R.string.desk_download_done);
            holder.action.setText(R.string.desk_download_install);
        } else if (item.getStatus() == 193) {
            holder.state.setText(context.getString(R.string.desk_download_paused, percent));
            holder.action.setText(R.string.desk_download_wait);
        } else {
            holder.state.setText(context.getString(R.string.desk_download_running, percent));
            holder.action.setText(R.string.desk_download_wait);
        }
    }

    public interface OnItemActionListener {
        void onItemAction(int action, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView state;
        final ProgressBar progress;
        final Button action;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.desk_item_title);
            state = (TextView) view.findViewById(R.id.desk_item_state);
            progress = (ProgressBar) view.findViewById(R.id.desk_item_progress);
            action = (Button) view.findViewById(R.id.desk_item_action);
        }
    }
}
