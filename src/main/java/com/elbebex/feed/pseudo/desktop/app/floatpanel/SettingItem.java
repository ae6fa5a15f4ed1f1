/*
 * Describes one settings row: a title string resource, a type that FloatListAdapter uses to choose
 * between arrow and switch, the action its switch performs, and the value passed when frequency
 * settings are opened.
 */
package com.elbebex.feed.pseudo.desktop.app.floatpanel;

import framework.core.app.AppContextHolder;

public class SettingItem extends FloatItem {
	private int titleResId;
	private SettingType type;
	private String value;
	private SettingAction action;

	/**
	 * title is a string resource id, resolved only when getTitle is called.
	 */
	public SettingItem(int title, SettingType settingType, String frequencyValue, SettingAction action) {
		titleResId = title;
		type = settingType;
		value = frequencyValue;
		this.action = action;
	}

	public SettingAction getAction() {
		return action;
	}

	public String getValue() {
		return value;
	}

	public enum SettingAction {
		CLOSE, WIFI_CLOSE, OTHER
	}

	/**
	 * Resolves the resource through the application context on every call, so the text follows the
	 * current locale.
	 */
	public String getTitle() {
		return AppContextHolder.getAppContext().getResources().getString(titleResId);
	}

	public SettingType getType() {
		return type;
	}

	public enum SettingType {
		FREQUENCY, WIFI_SETTINGS;
	}
}
