/*
 * Reacts to edits of the exabyte field while it has focus: non-empty text is parsed, scaled to
 * bits and spread to the other fields, while empty text clears them. The focus check keeps
 * programmatic updates from triggering another conversion.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * ExabyteTextWatcher class
 *
 * To detect the user inputting data in the Exabyte(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class ExabyteTextWatcher implements TextWatcher {
	final   Convert activity;
    ExabyteTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged( Editable s ) {
	    if( activity.exabyteInput.hasFocus() ) {
            if (activity.exabyteInput.getText().length() > 0) {
                activity.inputText = activity.exabyteInput.getText().toString();
                activity.parseInput();
                // Scaling follows parseInput, which leaves the number in exabytes; "1" gives
                // 9.223372036854776E18 bits, so petabytes show 1,024 and exabits 8.
                activity.value = activity.value * 9.223372036854776E18;
                activity.unitCode = "EB";
                activity.convertAllUnits();
            } else {
                activity.clearUnfocusedInputs();
            }
	    }
	}

    public void beforeTextChanged( CharSequence s,int start,int count,int after ) {
    }

    public void onTextChanged( CharSequence s,int start,int before,int count ) {
    }
}
