/*
 * A row of the clean screen: a scan-page category (kind 3, whose state goes from 1 scanning to 2
 * scanned and 3 shown), a selectable group (kind 0) or one of its entries (kind 1).
 */
package com.ralvetix.model.clean;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class CleanItem {
    private final String title;
    private final String sizeText;
    private final int kind;
    private int state = 1;
    private int type;
    private boolean checked;
    private boolean expanded;
    private final List<CleanItem> children = new ArrayList<>();
    private int iconRes;
    private Drawable icon;

    public CleanItem(String title, String sizeText, int kind) {
        this.title = title;
        this.sizeText = sizeText;
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public String getSizeText() {
        return sizeText;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void addChild(CleanItem child) {
        children.add(child);
    }

    public List<CleanItem> getChildren() {
        return children;
    }

    public List<CleanItem> getCheckedChildren() {
        List<CleanItem> checkedChildren = new ArrayList<>();
        for (CleanItem child : children) {
            if (child.isChecked()) {
                checkedChildren.add(child);
            }
        }
        return checkedChildren;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
