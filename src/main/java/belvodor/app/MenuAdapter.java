/*
 * Presents a menu's items as a list of text rows whose enabled state and visibility follow each
 * item. The constructor copies the items once, so later menu changes appear only after setMenu
 * refills the list and notifies observers. getView reuses recycled rows and rebinds them every
 * time.
 */
package belvodor.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvodor.framework.R;

import java.util.ArrayList;

/**
 * Adapter that lists the items of a menu.
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<MenuItem> items;

    public MenuAdapter(Context context, Menu menu) {
        this.context = context;

        items = new ArrayList<MenuItem>();
        for (int i = 0; i < menu.size(); i++) {
            items.add(menu.getItem(i));
        }
    }

    /**
     * A null menu is ignored; the current items are kept and no change is signalled.
     */
    public void setMenu(Menu menu) {
        if (menu != null) {
            items.clear();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                items.add(item);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids can change after setMenu.
        return position;
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Disabled menu items become non-clickable rows.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = createItemView(position, convertView, parent);
        } else {
            view = convertView;
        }

        bindItemView(position, view, getItem(position));

        return view;
    }

    /**
     * The inflated layout's root must be a TextView, because bindItemView casts the row to one.
     */
    public View createItemView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.framework_select_dialog_item, parent, false);

        return view;
    }

    public void bindItemView(int position, View view, MenuItem item) {
        TextView tv = (TextView) view;
        tv.setText(item.getTitle());
        view.setEnabled(item.isEnabled());
        // Invisible items collapse with GONE but still count in getCount and keep their positions.
        view.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
    }
}
