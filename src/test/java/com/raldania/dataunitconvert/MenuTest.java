/*
 * Checks the options menu and the settings through Robolectric. The tests cover opening Settings
 * from the menu, the preference layout on normal and extra-large screens, Convert restarting after
 * settings, and the label and row changes that the checkboxes cause. They also cover the About
 * dialog, Quit, the screen names sent to the analytics tracker and the defaults written at first
 * start. Settings are set through StartTest.start, which only writes true, so keys checked by an
 * earlier start in the same test stay checked.
 */
package com.raldania.dataunitconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The four setting keys in the order the settings screen lists them; assertCheckboxes relies
     * on this order.
     */
    private static final String[] KEYS = {"pref_en_checkbox", "pref_si_checkbox", "pref_exa_checkbox", "pref_peta_checkbox"};

    /** Chooses Settings in the options menu and starts the activity that it asks for. */
    private static SettingsActivity openSettings(Convert convert) {
        shadowOf(convert).clickMenuItem(R.id.menuSettings);
        // The menu click only records the intent, so the settings activity is built from it by
        // hand below.
        Intent intent = shadowOf(convert).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its screen is built before
        // it is returned.
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static void assertCheckboxes(PreferenceScreen screen) {
        // Both count and position are compared, so an extra, missing or reordered checkbox fails.
        assertEquals(KEYS.length, screen.getPreferenceCount());
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], screen.getPreference(i).getKey());
        }
    }

    @Test
    public void settingsShowTheFourCheckboxesInOnePane() {
        SettingsActivity settings = openSettings(StartTest.start());
        // On a normal screen the checkboxes sit directly on the activity's own preference screen.
        assertFalse(settings.onIsMultiPane());
        assertCheckboxes(settings.getPreferenceScreen());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void settingsShowTheCheckboxesThroughTheHeaderOnAnExtraLargeScreen() {
        SettingsActivity settings = openSettings(StartTest.start());
        assertTrue(settings.onIsMultiPane());
        // With two panes the activity has no preference screen of its own; the checkboxes are in
        // the first fragment, a GeneralPreferenceFragment.
        assertNull(settings.getPreferenceScreen());
        Fragment page = settings.getFragmentManager().getFragments().get(0);
        assertCheckboxes(((SettingsActivity.GeneralPreferenceFragment) page).getPreferenceScreen());
    }

    @Test
    public void resumingAfterSettingsRestartsConvert() {
        Intent intent = StartTest.launcher();
        // The controller is kept so that the lifecycle can be driven after settings have been
        // opened.
        ActivityController<Convert> controller = Robolectric.buildActivity(Convert.class, intent).setup();
        Convert convert = controller.get();
        openSettings(convert);
        // Returning from settings makes Convert finish and start the intent it was launched with
        // again.
        controller.pause().resume();
        assertTrue(convert.isFinishing());
        assertEquals(intent, shadowOf(convert).getNextStartedActivity());
    }

    @Test
    public void englishAndBinaryPrefixSettingsRenameTheLabels() {
        Convert english = StartTest.start("pref_en_checkbox");
        assertEquals("Megabyte(s)", english.megabyteLabel.getText().toString());
        assertEquals("Megabit(s)", english.megabitLabel.getText().toString());
        // English stays checked from the start above, so here both English and binary prefixes are
        // on: only the byte label takes the binary name, while the bit label keeps Megabit(s).
        Convert englishBinary = StartTest.start("pref_si_checkbox");
        assertEquals("Mebibyte(s)", englishBinary.megabyteLabel.getText().toString());
        assertEquals("Megabit(s)", englishBinary.megabitLabel.getText().toString());
        // English is turned off with a synchronous commit before the next start, which then shows
        // the resource strings with binary prefixes still on.
        PreferenceManager.getDefaultSharedPreferences(englishBinary).edit().putBoolean("pref_en_checkbox", false).commit();
        Convert binary = StartTest.start();
        assertEquals(binary.getString(R.string.mebibyte), binary.megabyteLabel.getText().toString());
        assertEquals(binary.getString(R.string.megabit), binary.megabitLabel.getText().toString());
    }

    @Test
    public void exaAndPetaSettingsShowTheirRows() {
        Convert exa = StartTest.start("pref_exa_checkbox");
        // A shown row has the table as its parent, and a hidden row has none.
        assertEquals(exa.tableLayout, exa.exabyteRow.getParent());
        assertEquals(exa.tableLayout, exa.exabitRow.getParent());
        assertNull(exa.petabyteRow.getParent());
        Convert both = StartTest.start("pref_peta_checkbox");
        assertEquals(both.tableLayout, both.petabyteRow.getParent());
        assertEquals(both.tableLayout, both.petabitRow.getParent());
        // Exa stays checked from the start above, so the two extra pairs add four rows to the ten
        // default rows.
        assertEquals(14, both.tableLayout.getChildCount());
    }

    @Test
    public void aboutShowsTheChangelogAndOkClosesIt() {
        Convert convert = StartTest.start();
        shadowOf(convert).clickMenuItem(R.id.menuAbout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(convert.getString(R.string.menu_about), shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // The message begins with the title and version and ends with the about_092 entry followed
        // by about_091.
        assertTrue(message.startsWith(convert.getString(R.string.about_title) + convert.getString(R.string.about_version)));
        assertTrue(message.endsWith(convert.getString(R.string.about_092) + convert.getString(R.string.about_091)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal runs through the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quitFinishesConvert() {
        Convert convert = StartTest.start();
        shadowOf(convert).clickMenuItem(R.id.menuQuit);
        assertTrue(convert.isFinishing());
    }

    @Test
    public void screenViewsGoToTheTracker() {
        Convert convert = StartTest.start();
        Tracker tracker = ((AnalyticsApplication) convert.getApplication()).getTracker();
        // &cd holds the screen name last set on the tracker, so it tells which screen was opened
        // most recently.
        assertEquals("Main screen opening", tracker.get("&cd"));
        openSettings(convert);
        assertEquals("Settings screen opening", tracker.get("&cd"));
    }

    @Test
    public void firstStartWritesTheSettingsDefaults() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(StartTest.start());
        for (String key : KEYS) {
            assertTrue(key, prefs.contains(key));
            // getBoolean is given true as its default, so this passes only if false was actually
            // written.
            assertFalse(key, prefs.getBoolean(key, true));
        }
    }
}
