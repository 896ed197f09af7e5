/*
 * Turns terabit input into bits and lets Convert refresh all other fields, or clears them once the
 * field is empty. Acting only on focus keeps the refresh from re-entering this watcher.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TerabitTextWatcher class
 *
 * To detect the user inputting data in the Terabit(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class TerabitTextWatcher implements TextWatcher {
    final Convert activity;
    TerabitTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if( activity.terabitInput.hasFocus() ) {
            if( activity.terabitInput.getText().length() > 0 ) {
                activity.inputText = activity.terabitInput.getText().toString();
                activity.parseInput();
                // "1" becomes 1099511627776 bits, so bytes show 137,438,953,472 and gigabits
                // 1,024; "tb" must be set before convertAllUnits.
                activity.value = activity.value * 1.099511627776E12 ;
                activity.unitCode = "tb";
                activity.convertAllUnits();
            } else {
                activity.clearUnfocusedInputs();
            }
        }
    }

    public void beforeTextChanged(CharSequence s,int start,int count,int after) {
    }

    public void onTextChanged(CharSequence s,int start,int before,int count) {
    }
}
