/*
 * Handles edits of the terabyte field while it is focused: text is parsed, scaled to bits and
 * spread to the other fields, and an empty field clears them instead. Text Convert writes here is
 * ignored because the field lacks focus then.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TerabyteTextWatcher class
 *
 * To detect the user inputting data in the Terabyte(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class TerabyteTextWatcher implements TextWatcher {
    final Convert activity;
    TerabyteTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if( activity.terabyteInput.hasFocus() ) {
            if( activity.terabyteInput.getText().length() > 0 ) {
                activity.inputText = activity.terabyteInput.getText().toString();
                activity.parseInput();
                // "1" becomes 8796093022208 bits, so gigabytes show 1,024 and terabits 8; the
                // scaling must follow parseInput, which leaves value in terabytes.
                activity.value = activity.value * 8.796093022208E12;
                activity.unitCode = "TB";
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
