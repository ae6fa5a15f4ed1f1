package com.zennora.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennora.connect.mastercard.CardConfig;
import com.zennora.connect.mastercard.CardEvents;
import com.zennora.connect.mastercard.CardFeatureSwitch;
import com.zennora.connect.mastercard.CardSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CardConfigTest {

    @Test
    public void promoTextsLinksAndRemindersComeFromTheSettings() {
        assertEquals("", CardConfig.getText(""));
        assertEquals("Get a data card", CardConfig.getText("Default"));
        assertEquals("https://offers.example/apply/flow_v9/index.html?utm_campaign=dataCenter", CardConfig.getDataCenterUrl());
        assertTrue(CardConfig.getConnectedUrl().contains("utm_campaign=connectedWindow"));
        assertEquals(3, CardConfig.getDataCenterVersion());
        assertTrue(CardConfig.isDataCenterReminder());
        assertTrue(CardConfig.isConnectedReminder());
        assertTrue(CardFeatureSwitch.isEnabled56215());
        assertFalse(CardFeatureSwitch.isEnabled56358());
    }

    @Test
    public void reminderIsKeptPerDataCenterVersion() {
        assertTrue(CardSettings.isReminderForVersion());
        CardSettings.setReminderForVersion(false);
        CardSettings.setReminder(false);

        assertFalse(CardSettings.isReminderForVersion());
        assertFalse(CardSettings.isReminder());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("master_card_settings", Context.MODE_PRIVATE)
                .getBoolean("reminder56215_3", true));
    }

    @Test
    public void eventsCarryTheSceneOnlyWhenGiven() {
        CardEvents.onEventWithSceneAndType("card_show", "connect", "a");
        CardEvents.onEvent("card_click", "");

        String log = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(log.contains("card_show openstyle=0 {\"sence\":\"connect\",\"type\":\"a\"}"));
        assertFalse(log.contains("card_click openstyle=0 {"));
    }
}
