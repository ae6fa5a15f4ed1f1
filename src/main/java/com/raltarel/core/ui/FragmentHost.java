/*
 * A screen that stacks fragments and knows which one is on top (belvodor.app.FragmentHostActivity).
 */
package com.raltarel.core.ui;

public interface FragmentHost {
    android.app.Fragment getTopFragment();
}
