/*
 * What the cooling views report to their screen: scan done, cooling progress and end, and the
 * background and done states to show.
 */
package com.elbebex.sqgj.thermal_control.views;

public interface CoolingCallback {
    void onCoolingProgress(int percent);

    void onScanComplete();

    void onCoolingComplete();

    void onCoolingFinished();

    void showCoolingDone();

    void showOrangeBackground();
}
