/*
 * Provides the shared way the tests start the app, and checks the screen it opens with no settings
 * checked. launcher fetches the intent the package manager gives for launching the app. start
 * writes the chosen settings as true and then builds Convert from that intent, so the activity
 * reads them during setup.
 */
package com.raldania.dataunitconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The intent that the home screen sends to start the app. */
    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails straight away if the launcher activity is not Convert.
        assertEquals(Convert.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks the given settings, then starts the app as the home screen does. */
    static Convert start(String... checkedSettings) {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : checkedSettings) {
            // Only true is written; keys checked by an earlier start in the same test stay checked
            // because nothing resets them.
            settings.putBoolean(key, true);
        }
        // commit writes synchronously, so the values are in place before the activity is created.
        settings.commit();
        // setup takes the activity through create, start and resume, as a normal launch does.
        return Robolectric.buildActivity(Convert.class, launcher()).setup().get();
    }

    @Test
    public void launcherOpensTheTableWithoutExaAndPetaRows() {
        Convert convert = start();
        assertTrue(convert.getApplication() instanceof AnalyticsApplication);
        // Without exa and peta, ten rows are in the table.
        assertEquals(10, convert.tableLayout.getChildCount());
        // The expected labels are in French and run from terabyte down to byte, then from bit back
        // up to terabit.
        String[] labels = {"Téraoctet(s)", "Gigaoctet(s)", "Mégaoctet(s)", "Kilooctet(s)", "Octet(s)",
                "Bit(s)", "Kilobit(s)", "Mégabit(s)", "Gigabit(s)", "Térabit(s)"};
        for (int i = 0; i < labels.length; i++) {
            TableRow row = (TableRow) convert.tableLayout.getChildAt(i);
            assertEquals(labels[i], ((TextView) row.getChildAt(0)).getText().toString());
        }
        // Hidden rows still exist as views but are not attached, so their parent is null.
        assertNull(convert.exabyteRow.getParent());
        assertNull(convert.petabitRow.getParent());
        assertTrue(convert.findViewById(R.id.adView) instanceof AdView);
    }
}
