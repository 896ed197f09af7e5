/*
 * Gives the app a single Analytics tracker, built on first request from the global_tracker
 * settings and then reused.
 */
package com.raldania.dataunitconvert;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * AnalyticsApplication class
 *
 * To allow the use of Google Analytics.
 */

public class AnalyticsApplication extends Application {
    
    private Tracker tracker;

    /**
     * Synchronized so two threads cannot both see null and build separate trackers.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
