/*
 * Base of the app's preference screens: a platform PreferenceFragment.
 */
package com.belvodor.preference;

import android.preference.PreferenceFragment;

public class PSPreferenceFragment extends PreferenceFragment {
}
