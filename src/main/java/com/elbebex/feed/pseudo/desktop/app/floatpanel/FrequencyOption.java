/*
 * The choices of how often the panel shows itself: its title, the days until the next show, the
 * event sent when it is picked, and whether it is the marked one.
 */
package com.elbebex.feed.pseudo.desktop.app.floatpanel;

import com.elbebex.feed.R;

import framework.core.app.AppContextHolder;

public enum FrequencyOption {
    SHOW_AI(R.string.pseudo_float_settings_ai, R.string.pseudo_float_settings_ai_desc, 0, "launcherfeed_fre_ai"),
    SHOW_ONE_DAY(R.string.pseudo_float_one_day, 0, 1, "launcherfeed_fre_oneday"),
    SHOW_THREE_DAY(R.string.pseudo_float_three_day, 0, 3, "launcherfeed_fre_threeday"),
    CLOSE(R.string.pseudo_float_settings_shutdown, 0, 0, "launcherfeed_fre_close");

    private final int titleRes;
    private final int descriptionRes;
    private final long days;
    private final String eventId;
    private boolean selected;

    FrequencyOption(int titleRes, int descriptionRes, long days, String eventId) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.days = days;
        this.eventId = eventId;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getTitle() {
        return AppContextHolder.getAppContext().getString(titleRes);
    }

    public CharSequence getDescription() {
        return descriptionRes == 0 ? "" : AppContextHolder.getAppContext().getText(descriptionRes);
    }

    public long getDays() {
        return days;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
