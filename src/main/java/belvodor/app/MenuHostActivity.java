/*
 * A screen with a title bar whose right side shows the items of its options menu (menuLayout, one
 * view per item, each tagged with its MenuItem); a tap on an item goes to onOptionsItemSelected.
 */
package belvodor.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belvodor.framework.R;

public class MenuHostActivity extends BaseActivity {
    public MenuAdapter menuAdapter;
    public LinearLayout menuLayout;
    protected TextView titleView;
    protected ViewGroup contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.framework_host_activity);
        titleView = findViewById(R.id.framework_title);
        menuLayout = findViewById(R.id.framework_menu);
        contentLayout = findViewById(R.id.framework_content);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    /** Shows the title bar and fills its menu from onCreateOptionsMenu. */
    public void setupActionBar() {
        Menu menu = new PopupMenu(this, menuLayout).getMenu();
        onCreateOptionsMenu(menu);
        menuAdapter = new MenuAdapter(this, menu);
        menuLayout.removeAllViews();
        for (int i = 0; i < menuAdapter.getCount(); i++) {
            final MenuItem item = menuAdapter.getItem(i);
            View itemView = menuAdapter.getView(i, null, menuLayout);
            itemView.setTag(item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(item);
                }
            });
            menuLayout.addView(itemView);
        }
    }
}
