/*
 * The menu of a top bar: items with an id and an icon, as platform MenuItems so that a tap reaches
 * the fragment's onOptionsItemSelected.
 */
package com.raltarel.core.ui;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class MenuBuilder {
    private final Menu menu;

    public MenuBuilder(Context context) {
        menu = new PopupMenu(context, new View(context)).getMenu();
    }

    public MenuItem add(int id, int iconRes) {
        return menu.add(Menu.NONE, id, Menu.NONE, "").setIcon(iconRes);
    }

    public int size() {
        return menu.size();
    }

    public MenuItem getItem(int index) {
        return menu.getItem(index);
    }
}
