/*
 * Drives the conversion table through Robolectric by focusing a unit field, appending characters
 * to it and reading what the other fields then show. Fields are found by unit code, such as "KB"
 * or "eb", so the tests can loop over byte and bit pairs. The checks cover conversion factors,
 * blanking, number parsing in two locales, the decimal error dialog and how results are rounded
 * and formatted.
 */
package com.raldania.dataunitconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    /**
     * Exa and peta are checked before start so that the EB, PB, eb and pb fields exist; JUnit
     * builds a fresh instance, and so a fresh activity, for each test.
     */
    private final Convert convert = StartTest.start("pref_exa_checkbox", "pref_peta_checkbox");

    private EditText field(String unitCode) {
        // Resolves the id named widget plus the unit code, for example widgetKB, at run time so
        // that tests can pass codes as strings.
        return convert.findViewById(convert.getResources().getIdentifier("widget" + unitCode, "id", convert.getPackageName()));
    }

    /** Focuses the field and types the text into it one key at a time after what it holds. */
    private void type(String unitCode, String text) {
        EditText field = field(unitCode);
        // Focus is needed because each watcher converts only while its own field has focus.
        field.requestFocus();
        // Appending key by key fires the watcher on every prefix, so "1.5." is read as 1, then 1.,
        // then 1.5 and then 1.5., as it would be while typing.
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    private String shown(String unitCode) {
        return field(unitCode).getText().toString();
    }

    @Test
    public void eachFieldFillsTheOthers() {
        String[] bytes = {"EB", "PB", "TB", "GB", "MB", "KB", "B"};
        String[] bits = {"eb", "pb", "tb", "gb", "mb", "kb", "b"};
        for (int i = 0; i < bytes.length; i++) {
            // Earlier conversions wrote into this field, and type appends, so the field is emptied
            // first.
            field(bytes[i]).setText("");
            type(bytes[i], "1");
            assertEquals("1", shown(bytes[i]));
            assertEquals(bytes[i], "8", shown(bits[i]));
            field(bits[i]).setText("");
            type(bits[i], "1");
            assertEquals("1", shown(bits[i]));
            // One bit is an eighth of a byte at every prefix.
            assertEquals(bits[i], "0.125", shown(bytes[i]));
        }
        field("MB").setText("");
        type("MB", "1");
        // 1 MB gives 1,024 KB and 1,024 × 1,024 × 8 = 8,388,608 bits, grouped with commas.
        assertEquals("1,024", shown("KB"));
        assertEquals("8,388,608", shown("b"));
    }

    @Test
    public void emptyingTheFocusedFieldBlanksTheOthers() {
        type("GB", "2");
        // GB still has focus, so emptying it takes the branch that blanks every other field, the
        // exa row included.
        field("GB").setText("");
        assertEquals("", shown("GB"));
        assertEquals("", shown("MB"));
        assertEquals("", shown("eb"));
    }

    @Test
    public void readsGroupingLeadingDotAndTrailingExponent() {
        type("KB", "1,024.5");
        // The comma is read as grouping: 1,024.5 KB × 1,024 = 1,049,088 B.
        assertEquals("1,049,088", shown("B"));
        field("B").setText("");
        type("B", ".5");
        // A leading dot is accepted: .5 B × 8 = 4 bits.
        assertEquals("4", shown("b"));
        field("KB").setText("");
        type("KB", "1.5E");
        // The dangling E does not change the number, so 1.5 KB still gives 1,536 B.
        assertEquals("1,536", shown("B"));
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void readsCommaDecimalAndSpaceGroupingOutsideEnUs() {
        // In fr-CA the comma is the decimal mark, so 1.5 GB gives 1,536 MB, grouped with a
        // no-break space.
        type("GB", "1,5");
        assertEquals("1\u00a0536", shown("MB"));
        // Appending 0 to the shown "1 536" is read as 15360 MB, that is 15 GB, so the grouping
        // space is skipped when parsing.
        type("MB", "0");
        assertEquals("15", shown("GB"));
        field("KB").setText("");
        type("KB", "2 048");
        assertEquals("2", shown("MB"));
    }

    @Test
    public void severalDotsShowTheDecimalErrorAndReadZero() {
        type("KB", "1.5.");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(convert.getString(R.string.decimal_error), shadowOf(dialog).getMessage().toString());
        // The rejected text is read as zero, so B shows 0.
        assertEquals("0", shown("B"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal started by the click runs through the main looper, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsAtMostThreeDecimalsAndExponentsForHugeAmounts() {
        type("b", "1");
        // 1 b is 1/1,024 kb = 0.000976…, shown with three decimals as 0.001, while 1/8,192 KB
        // rounds to 0.
        assertEquals("0.001", shown("kb"));
        assertEquals("0", shown("KB"));
        field("b").setText("");
        type("EB", "1");
        // 1 EB is 8 × 2^60 bits, which is shown in exponent form rather than as grouped digits.
        assertEquals("9.22337203685E18", shown("b"));
    }
}
