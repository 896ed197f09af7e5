package com.raldania.dataunitconvert;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * StartupHelper class
 *
 * Called at each start of the app, before the settings are applied.
 */

class StartupHelper {

    /**
     * Writes the defaults of the settings screen into the default shared preferences where none
     * are set yet, so that Convert and SettingsActivity read the same values.
     */
    static void onAppStart(Activity activity) {
        PreferenceManager.setDefaultValues(activity, R.xml.pref_general, false);
    }
}
