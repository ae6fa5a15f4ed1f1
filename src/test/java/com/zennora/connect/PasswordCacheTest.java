package com.zennora.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elbebex.core.model.WkAccessPoint;
import com.zennora.connect.mastercard.apcache.AccessPointCache;
import com.zennora.connect.mastercard.apcache.PasswordCacheFacade;
import com.zennora.connect.model.AccessPointKey;
import com.zennora.connect.ui.shareapfrommine.ShareAccessPoint;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedPasswordIsReadSharedAndDeleted() {
        MobileDataGuideTest.setNetwork(ConnectivityManager.TYPE_WIFI);
        WkAccessPoint ap = new WkAccessPoint("Hotel", "aa:bb:cc:00:01:01", 2, -55);
        PasswordCacheFacade.savePassword(new ShareAccessPoint(ap, "room101"));

        assertEquals("room101", PasswordCacheFacade.getSharedPoint(ap).getPassword());
        assertTrue(PasswordCacheFacade.isShareable(context, ap));

        PasswordCacheFacade.deletePasswordByKey("Hotel", "aa:bb:cc:00:01:01");
        assertNull(PasswordCacheFacade.getSharedPoint(ap));
        assertFalse(PasswordCacheFacade.isShareable(context, ap));
    }

    @Test
    public void pointWithoutPasswordIsNotSaved() {
        WkAccessPoint ap = new WkAccessPoint("Park", "aa:bb:cc:00:01:02", 0, -80);
        PasswordCacheFacade.savePassword(new ShareAccessPoint(ap, ""));

        assertNull(PasswordCacheFacade.getSharedPoint(ap));
    }

    @Test
    public void onlyTheNewestTenSurviveAReload() {
        AccessPointCache cache = new AccessPointCache(context);
        for (int i = 0; i < 12; i++) {
            ShareAccessPoint p = new ShareAccessPoint(new WkAccessPoint("AP" + i, "bssid" + i, 2, -50), "pw" + i);
            p.ts = 1000 + i;
            cache.addPoint(p);
        }

        AccessPointCache reloaded = new AccessPointCache(context);
        assertNull(reloaded.getPoint("AP0", "bssid0"));
        assertNull(reloaded.getPoint("AP1", "bssid1"));
        assertEquals("pw2", reloaded.getPoint("AP2", "bssid2").getPassword());
        assertEquals(1011, reloaded.getPoint("AP11", "bssid11").getTs());
    }

    @Test
    public void savedPointsMissingFromTheQueryLoseTheirPassword() {
        WkAccessPoint kept = new WkAccessPoint("Kept", "aa:bb:cc:00:01:03", 2, -50);
        WkAccessPoint gone = new WkAccessPoint("Gone", "aa:bb:cc:00:01:04", 2, -50);
        PasswordCacheFacade.savePassword(new ShareAccessPoint(kept, "one"));
        PasswordCacheFacade.savePassword(new ShareAccessPoint(gone, "two"));

        PasswordCacheFacade.deleteBluePasswordsNotIn(new ArrayList<>(Arrays.asList(kept, gone)),
                new ArrayList<>(Arrays.asList(new AccessPointKey("Kept", "aa:bb:cc:00:01:03", 2))));

        assertEquals("one", PasswordCacheFacade.getSharedPoint(kept).getPassword());
        assertNull(PasswordCacheFacade.getSharedPoint(gone));
    }
}
