/*
 * Reacts to edits of the petabyte field while it has focus, sending parsed, bit-scaled values to
 * every other field or clearing them when it is emptied. The field's row exists only when the peta
 * setting is on.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * PetabyteTextWatcher class
 *
 * To detect the user inputting data in the Petabyte(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class PetabyteTextWatcher implements TextWatcher {
    final Convert activity;
    PetabyteTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if( activity.petabyteInput.hasFocus() ) {
            if( activity.petabyteInput.getText().length() > 0 ) {
                activity.inputText = activity.petabyteInput.getText().toString();
                activity.parseInput();
                // "1" becomes 9.007199254740992E15 bits, so terabytes show 1,024 and petabits 8;
                // parseInput must run first so value holds petabytes.
                activity.value = activity.value * 9.007199254740992E15;
                activity.unitCode = "PB";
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
