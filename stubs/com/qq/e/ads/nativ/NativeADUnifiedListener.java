/*
 * Stand-in for the GDT SDK's NativeADUnifiedListener: told the ads a NativeUnifiedAD loaded, or why
 * none came.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onNoAD(AdError error);

    void onADLoaded(List<NativeUnifiedADData> ads);
}
