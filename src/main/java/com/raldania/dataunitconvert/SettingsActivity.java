/*
 * Shows the app's general preferences, which Convert reads in onCreate and applies again when
 * onResume restarts it. Below the xlarge size class, or before Honeycomb, pref_general is added
 * straight to this activity; otherwise headers from pref_headers are built and
 * GeneralPreferenceFragment loads pref_general in two panes. isSimpleLayout picks the path, so the
 * preferences are added exactly once.
 */
package com.raldania.dataunitconvert;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import java.util.List;

/**
 * SettingsActivity class
 *
 * To display the settings of the app.
 */

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        addGeneralPreferences();
    }

    private void addGeneralPreferences() {
        // Runs from onPostCreate and adds nothing in the two-pane case, where the fragment
        // supplies the preferences.
        if (isSimpleLayout(this)) {
            addPreferencesFromResource(R.xml.pref_general);
        }
    }

    private static boolean isSimpleLayout(Context context) {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB
            || !isLargeScreen(context);
    }

    private static boolean isLargeScreen(Context context) {
        // Masking keeps only the size bits; LARGE counts as not large here, only XLARGE passes.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public boolean onIsMultiPane() {
        // True on xlarge screens from Honeycomb on.
        return isLargeScreen(this) && !isSimpleLayout(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target) {
        if (!isSimpleLayout(this)) {
            loadHeadersFromResource(R.xml.pref_headers, target);
        }
    }

    /**
     * Only the fragment that the header in pref_headers names may be shown.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }

    /**
     * The general preferences, shown through the header in multi-pane.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
        }
    }
}
