/*
 * Converts a data amount typed into any one of fourteen unit fields into all the others. The
 * field's watcher hands its text to parseInput, scales value to bits, sets unitCode and calls
 * convertAllUnits, which writes every other field from that bit count through formatter. onCreate
 * must run first: it binds the views, picks locale and formatter, applies the preference-driven
 * labels and rows, then attaches the watchers. onResume restarts the activity on every resume
 * after the first, so changed settings take effect.
 */
package com.raldania.dataunitconvert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Convert class
 *
 * The core class of the app, called at launch and responsible of
 * parsing the user input, performed the calculations and updating
 * values of the input fields.
 */

public class Convert extends Activity {

    /**
     * One editable field per unit; onCreate gives each a watcher that reacts only while that field
     * has focus.
     */
    EditText exabyteInput,petabyteInput,terabyteInput,gigabyteInput,
            megabyteInput,kilobyteInput,byteInput,bitInput,kilobitInput,
            megabitInput,gigabitInput,terabitInput,petabitInput,exabitInput;

    /**
     * Unit names beside the fields; the en setting rewrites all fourteen and the si setting the
     * six byte units.
     */
    TextView    exabyteLabel,petabyteLabel,terabyteLabel,gigabyteLabel,megabyteLabel,
            kilobyteLabel,byteLabel,bitLabel,kilobitLabel,megabitLabel,gigabitLabel,
            terabitLabel,petabitLabel,exabitLabel;

    /**
     * Rows of the exa and peta units, the only rows onCreate can remove from tableLayout; the tera
     * and smaller rows always stay.
     */
    TableRow    exabyteRow,petabyteRow,exabitRow,petabitRow;

    TableLayout tableLayout;

    /**
     * Set in onCreate: values up to 999999999999999, negatives included, are written grouped with
     * at most three decimals, larger ones in scientific form; 1234.5678 becomes "1,234.568" with
     * US symbols.
     */
    MessageFormat formatter;

    /**
     * After parseInput the number in the typed unit; after the watcher scales it, the amount in
     * bits that convertAllUnits reads.
     */
    Double  value;

    /**
     * unitCode names the field being typed so convertAllUnits leaves it alone; codes are
     * case-sensitive, "MB" for megabytes and "mb" for megabits. inputText is rewritten in place by
     * parseInput.
     */
    String  unitCode,
			inputText;

	/**
	 * False until the first onResume after onCreate; any later resume restarts the activity.
	 */
	boolean resumed;

    private Tracker tracker;

    /**
     * Starts as the device default; onCreate replaces it with Locale.US or Locale.CANADA, and
     * parseInput picks its separators from it.
     */
    Locale locale = Locale.getDefault();

	/**
	 * Called by a watcher when its own field is emptied. Each setText here fires that field's
	 * watcher, which does nothing because the field lacks focus, so the clearing does not cascade.
	 */
	public void clearUnfocusedInputs()
	{
        if ( !exabyteInput.hasFocus() ) exabyteInput.setText("");
        if ( !petabyteInput.hasFocus() ) petabyteInput.setText("");
        if ( !terabyteInput.hasFocus() ) terabyteInput.setText("");
        if ( !gigabyteInput.hasFocus() ) gigabyteInput.setText("");
        if ( !megabyteInput.hasFocus() ) megabyteInput.setText("");
        if ( !kilobyteInput.hasFocus() ) kilobyteInput.setText("");
        if ( !byteInput.hasFocus() ) byteInput.setText("");
        if ( !bitInput.hasFocus() ) bitInput.setText("");
        if ( !kilobitInput.hasFocus() ) kilobitInput.setText("");
        if ( !megabitInput.hasFocus() ) megabitInput.setText("");
        if ( !gigabitInput.hasFocus() ) gigabitInput.setText("");
        if ( !terabitInput.hasFocus() ) terabitInput.setText("");
        if ( !petabitInput.hasFocus() ) petabitInput.setText("");
        if ( !exabitInput.hasFocus() ) exabitInput.setText("");
    }

    public void parseInput()
    {
    	// A trailing 'E' is dropped so a half-typed exponent such as "1.5E" still parses as 1.5; a
    	// complete one such as "1.5E3" is kept.
    	if ( inputText.length() > 0 ) {
            if ( inputText.charAt(inputText.length()-1) == 'E' ) {
                inputText = inputText.substring(0,inputText.length()-1);
        	}
        }

        // onCreate leaves locale as en_US or en_CA. For en_US commas are grouping marks, so
        // "1,024.5" becomes "1024.5"; otherwise all Unicode whitespace, such as French-Canadian
        // grouping spaces, is removed and commas become dots, so "1 024,5" becomes "1024.5".
        if ( locale.toString().equals("en_US") ) {
            inputText = inputText.replaceAll(",","");
        } else {
            inputText = inputText.replaceAll("(?U)\\s","").replaceAll(",", "\\.");
        }

		if ( inputText.length() > 0 ) {
			// A leading dot gets a zero in front, so ".5" becomes "0.5".
			if ( inputText.charAt(0) == '.' ) {
				inputText = "0" + inputText;
            }
		}

		// More than one dot, as in "1.2.3", replaces the text with "0", so value becomes 0, and
		// shows a dialog that only its Ok button closes.
		int i,dotCount;
		dotCount = 0;
		for (i=0; i < inputText.length(); i++) {
			if ( inputText.charAt(i) == '.' ) {
				dotCount++;
            }
		}
		if ( dotCount > 1 ) {
			inputText = "0";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.decimal_title));
			builder.setMessage(getString(R.string.decimal_error))
			       .setCancelable(false)
			       .setPositiveButton("Ok", new DecimalErrorListener(this));
			builder.show();
		}

		// Double.valueOf throws NumberFormatException on text it cannot read, such as "-" or text
		// left empty by the steps above.
		value = Double.valueOf(inputText);
    }

    // value holds the amount in bits; each divisor is the number of bits in that unit
    public void convertAllUnits()
    {
    	// With value 16384 bits from typing 2 in kilobytes, the kilobyte field is skipped, bytes
    	// get 16384 / 8 = 2,048, kilobits 16384 / 1024 = 16 and megabytes 16384 / 8388608 =
    	// 0.001953125, shown to three decimals. Each setText fires that field's watcher, which
    	// returns at once because the field lacks focus.
    	if( !unitCode.equals("EB") ) exabyteInput.setText(formatter.format(new Object[]{value / 9.223372036854776E18}));
        if( !unitCode.equals("PB") ) petabyteInput.setText(formatter.format(new Object[]{value / 9.007199254740992E15}));
        if( !unitCode.equals("TB") ) terabyteInput.setText(formatter.format(new Object[]{value / 8.796093022208E12}));
        if( !unitCode.equals("GB") ) gigabyteInput.setText(formatter.format(new Object[]{value / 8.589934592E09}));
        if( !unitCode.equals("MB") ) megabyteInput.setText(formatter.format(new Object[]{value / 8.388608E06}));
        if( !unitCode.equals("KB") ) kilobyteInput.setText(formatter.format(new Object[]{value / 8192.0}));
        if( !unitCode.equals("B") ) byteInput.setText(formatter.format(new Object[]{value / 8.0}));
        if( !unitCode.equals("b") ) bitInput.setText(formatter.format(new Object[]{value}));
        if( !unitCode.equals("kb") ) kilobitInput.setText(formatter.format(new Object[]{value / 1024.0}));
        if( !unitCode.equals("mb") ) megabitInput.setText(formatter.format(new Object[]{value / 1.048576E06}));
        if( !unitCode.equals("gb") ) gigabitInput.setText(formatter.format(new Object[]{value / 1.073741824E09}));
        if( !unitCode.equals("tb") ) terabitInput.setText(formatter.format(new Object[]{value / 1.099511627776E12}));
        if( !unitCode.equals("pb") ) petabitInput.setText(formatter.format(new Object[]{value / 1.125899906842624E15}));
        if( !unitCode.equals("eb") ) exabitInput.setText(formatter.format(new Object[]{value / 1.152921504606847E18}));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        MobileAds.initialize(getApplicationContext(), "YOUR_AD_UNIT_ID");

        // The cast succeeds only when the running Application is an AnalyticsApplication.
        tracker = ((AnalyticsApplication) getApplication()).getTracker();

        resumed = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // All four settings default to false, so with nothing saved the labels keep their layout
        // text and the exa and peta rows are removed.
        boolean enSelected = prefs.getBoolean("pref_en_checkbox", false);
        boolean siSelected = prefs.getBoolean("pref_si_checkbox", false);
        boolean exaSelected = prefs.getBoolean("pref_exa_checkbox", false);
        boolean petaSelected = prefs.getBoolean("pref_peta_checkbox", false);

        StartupHelper.onAppStart(this);

        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());

        exabyteInput            = (EditText) findViewById(R.id.widgetEB);
        petabyteInput           = (EditText) findViewById(R.id.widgetPB);
        terabyteInput           = (EditText) findViewById(R.id.widgetTB);
        gigabyteInput           = (EditText) findViewById(R.id.widgetGB);
        megabyteInput           = (EditText) findViewById(R.id.widgetMB);
        kilobyteInput           = (EditText) findViewById(R.id.widgetKB);
        byteInput               = (EditText) findViewById(R.id.widgetB);
        bitInput                = (EditText) findViewById(R.id.widgetb);
        kilobitInput            = (EditText) findViewById(R.id.widgetkb);
        megabitInput            = (EditText) findViewById(R.id.widgetmb);
        gigabitInput            = (EditText) findViewById(R.id.widgetgb);
        terabitInput            = (EditText) findViewById(R.id.widgettb);
        petabitInput            = (EditText) findViewById(R.id.widgetpb);
        exabitInput             = (EditText) findViewById(R.id.widgeteb);

        exabyteLabel            = (TextView) findViewById(R.id.textEB);
        petabyteLabel           = (TextView) findViewById(R.id.textPB);
        terabyteLabel           = (TextView) findViewById(R.id.textTB);
        gigabyteLabel           = (TextView) findViewById(R.id.textGB);
        megabyteLabel           = (TextView) findViewById(R.id.textMB);
        kilobyteLabel           = (TextView) findViewById(R.id.textKB);
        byteLabel               = (TextView) findViewById(R.id.textB);
        bitLabel                = (TextView) findViewById(R.id.textb);
        kilobitLabel            = (TextView) findViewById(R.id.textkb);
        megabitLabel            = (TextView) findViewById(R.id.textmb);
        gigabitLabel            = (TextView) findViewById(R.id.textgb);
        terabitLabel            = (TextView) findViewById(R.id.texttb);
        petabitLabel            = (TextView) findViewById(R.id.textpb);
        exabitLabel             = (TextView) findViewById(R.id.texteb);

        exabyteRow              = (TableRow) findViewById(R.id.table_rowEB);
        petabyteRow             = (TableRow) findViewById(R.id.table_rowPB);

        exabitRow               = (TableRow) findViewById(R.id.table_roweb);
        petabitRow              = (TableRow) findViewById(R.id.table_rowpb);

        tableLayout             = (TableLayout) findViewById(R.id.table_layout);

        // US and UK devices get Locale.US as default and US symbols (comma grouping, dot decimal);
        // all others get Locale.CANADA as default and CANADA_FRENCH symbols (space grouping, comma
        // decimal). setDefault affects the whole process, and locale is read back so parseInput's
        // en_US test matches only the first branch.
        if ( locale.equals(Locale.US) || locale.equals(Locale.UK) ) {
            Locale.setDefault(Locale.US);
            formatter = new MessageFormat("{0,choice,0#{0,number,'###,###.###'}|999999999999999<{0,number,'######.######E0'}}",Locale.US);
            locale = Locale.getDefault();
        } else {
            Locale.setDefault(Locale.CANADA);
            formatter = new MessageFormat("{0,choice,0#{0,number,'###,###.###'}|999999999999999<{0,number,'######.######E0'}}",Locale.CANADA_FRENCH);
            locale = Locale.getDefault();
        }

        // The en setting writes English names in code over the layout's text.
        if (enSelected) {
            exabyteLabel.setText("Exabytes(s)");
            petabyteLabel.setText("Petabyte(s)");
            terabyteLabel.setText("Terabyte(s)");
            gigabyteLabel.setText("Gigabyte(s)");
            megabyteLabel.setText("Megabyte(s)");
            kilobyteLabel.setText("Kilobyte(s)");
            byteLabel.setText("Byte(s)");
            bitLabel.setText("Bit(s)");
            kilobitLabel.setText("Kilobit(s)");
            megabitLabel.setText("Megabit(s)");
            gigabitLabel.setText("Gigabit(s)");
            terabitLabel.setText("Terabit(s)");
            petabitLabel.setText("Petabit(s)");
            exabitLabel.setText("Exabit(s)");
        }
        // The si setting renames only the six byte units to binary-prefix names, as English
        // literals when en is also set and from string resources otherwise; bit labels are left as
        // they are.
        if (siSelected) {
            if (enSelected) {
                exabyteLabel.setText("Exbibytes(s)");
                petabyteLabel.setText("Pebibyte(s)");
                terabyteLabel.setText("Tebibyte(s)");
                gigabyteLabel.setText("Gibibyte(s)");
                megabyteLabel.setText("Mebibyte(s)");
                kilobyteLabel.setText("Kibibyte(s)");
            } else {
                exabyteLabel.setText(R.string.exbibyte);
                petabyteLabel.setText(R.string.pebibyte);
                terabyteLabel.setText(R.string.tebibyte);
                gigabyteLabel.setText(R.string.gibibyte);
                megabyteLabel.setText(R.string.mebibyte);
                kilobyteLabel.setText(R.string.kibibyte);
            }
        }

        // Removed rows come back only when the activity is created again, as onResume does on
        // every later resume.
        if (!exaSelected) {
            tableLayout.removeView(exabyteRow);
            tableLayout.removeView(exabitRow);
        }

        if (!petaSelected) {
            tableLayout.removeView(petabyteRow);
            tableLayout.removeView(petabitRow);
        }

        // Watchers are attached last, once the fields, formatter and locale they use through
        // parseInput and convertAllUnits exist.
        exabyteInput.addTextChangedListener(new ExabyteTextWatcher(this));
        petabyteInput.addTextChangedListener(new PetabyteTextWatcher(this));
        terabyteInput.addTextChangedListener(new TerabyteTextWatcher(this));
        gigabyteInput.addTextChangedListener(new GigabyteTextWatcher(this));
        megabyteInput.addTextChangedListener(new MegabyteTextWatcher(this));
        kilobyteInput.addTextChangedListener(new KilobyteTextWatcher(this));
        byteInput.addTextChangedListener(new ByteTextWatcher(this));
        bitInput.addTextChangedListener(new BitTextWatcher(this));
        kilobitInput.addTextChangedListener(new KilobitTextWatcher(this));
        megabitInput.addTextChangedListener(new MegabitTextWatcher(this));
        gigabitInput.addTextChangedListener(new GigabitTextWatcher(this));
        terabitInput.addTextChangedListener(new TerabitTextWatcher(this));
        petabitInput.addTextChangedListener(new PetabitTextWatcher(this));
        exabitInput.addTextChangedListener(new ExabitTextWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Settings logs a screen view and opens SettingsActivity, About shows a dialog only its Ok
        // button closes, Quit finishes the activity; every item, known or not, returns true.
        switch (item.getItemId()) {
            case R.id.menuSettings:
                tracker.setScreenName("Settings screen opening");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                Intent settingsActivity = new Intent(this, SettingsActivity.class);
                startActivity(settingsActivity);
                break;
            case R.id.menuAbout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.menu_about));
                // The strings are joined with no separator, so any spacing or line breaks must be
                // inside them.
                builder.setMessage(getString(R.string.about_title)+
                                   getString(R.string.about_version)+
                                   getString(R.string.about_changelog)+
                                   getString(R.string.about_101)+
                                   getString(R.string.about_100)+
                                   getString(R.string.about_099)+
                                   getString(R.string.about_098)+
                                   getString(R.string.about_097)+
                                   getString(R.string.about_096)+
                                   getString(R.string.about_095)+
                                   getString(R.string.about_094)+
                                   getString(R.string.about_093)+
                                   getString(R.string.about_092)+
                                   getString(R.string.about_091))
                    .setCancelable(false)
                    .setPositiveButton("Ok", new AboutDialogListener(this));
                builder.show();
                break;
            case R.id.menuQuit:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onResume()
    {
        // Every resume after the first, such as returning from SettingsActivity, finishes this
        // instance and starts it again with the same intent, so onCreate rereads the preferences
        // and rebuilds labels, rows, locale and formatter; the screen view is still sent.
        if(resumed) {
            Intent intent = getIntent();
    		finish();
    		startActivity(intent);
    	} else {
    		resumed = true;
    	}
        tracker.setScreenName("Main screen opening");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    	super.onResume();
    }
}
