/*
 * A row of the panel's settings list: a setting or a download.
 */
package com.elbebex.feed.pseudo.desktop.app.floatpanel;

public abstract class FloatItem {
}
