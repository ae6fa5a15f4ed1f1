/*
 * Looks up the icon, name and install-label views of one app_install_item row once, so the adapter
 * binds them without repeating findViewById.
 */
package com.elbebex.settings.widget.mineapp.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.settings.R;

public class AppInstallViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public FlashTextView installText;

    public AppInstallViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.app_icon);
        name = (TextView) view.findViewById(R.id.app_name);
        installText = (FlashTextView) view.findViewById(R.id.app_install);
    }
}
