package com.elbebex.adsdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.elbebex.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckResultDialogTest {

    @Test
    public void showsTitleAndLoadedAdUntilClosed() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CheckResultDialog dialog = CheckResultDialog.newInstance("Cleaned");

        dialog.showFeed(activity, activity.getSupportFragmentManager(), "feed_clean_pop");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        assertEquals("Cleaned", ((TextView) shown.findViewById(R.id.checkout_result_title_tv)).getText().toString());
        TextView adTitle = shown.findViewById(R.id.checkout_result_container_rl).findViewById(R.id.ads_feed_item_title);
        assertEquals("GDT YOUR_AD_UNIT_ID_18 #1", adTitle.getText().toString());

        shown.findViewById(R.id.checkout_result_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
    }
}
