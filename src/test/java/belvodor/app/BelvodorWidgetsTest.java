package belvodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BelvodorWidgetsTest {

    @Test
    public void compatTransactionHidesSupportFragmentsWhenAPlatformOneIsAdded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(0x7f0a1234);
        activity.setContentView(container);

        android.support.v4.app.Fragment page = new android.support.v4.app.Fragment();
        new CompatFragmentTransaction(activity)
                .init(activity.getFragmentManager(), activity.getSupportFragmentManager())
                .addToContainer(container.getId(), page, "page").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
        assertFalse(page.isHidden());

        android.app.Fragment platform = new android.app.Fragment();
        new CompatFragmentTransaction(activity)
                .init(activity.getFragmentManager(), activity.getSupportFragmentManager())
                .addFragmentWithTag(container.getId(), platform, "platform").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(platform.isAdded());
        assertTrue(page.isHidden());
    }

    @Test
    public void menuAdapterShowsOneRowPerItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        menu.add("Share");
        menu.add("Hidden").setVisible(false);
        MenuAdapter adapter = new MenuAdapter(activity, menu);
        assertEquals(2, adapter.getCount());
        TextView row = (TextView) adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Share", row.getText().toString());
        assertEquals(View.GONE, adapter.getView(1, null, new FrameLayout(activity)).getVisibility());
    }

    @Test
    public void tintManagerAddsAColouredStatusBarView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        SystemBarTintManager tint = new SystemBarTintManager(activity);
        tint.setStatusBarVisible(true);
        tint.setStatusBarBackgroundColor(0xFF112233);

        View bar = decor.getChildAt(before);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0xFF112233, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(tint.getConfig().getStatusBarHeight(), bar.getLayoutParams().height);
        assertTrue(tint.getConfig().getStatusBarHeight() > 0);
    }
}
