/*
 * Stand-in for the GDT SDK's NativeUnifiedADData: one loaded native ad, with its eCPM level, picture
 * size and title.
 */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    String getECPMLevel();

    int getPictureWidth();

    int getPictureHeight();

    String getTitle();
}
