/*
 * Feeds text typed into the kilobit field through Convert's parse-and-convert path, or clears the
 * other fields when it is emptied. Only the focused field's watcher acts, which stops updates
 * looping between fields.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * KilobitTextWatcher class
 *
 * To detect the user inputting data in the Kilobit(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class KilobitTextWatcher implements TextWatcher{
    final Convert activity;
    KilobitTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if(activity.kilobitInput.hasFocus()) {
            if(activity.kilobitInput.getText().length() > 0 ) {
                activity.inputText = activity.kilobitInput.getText().toString();
                activity.parseInput();
                // "3" becomes 3 × 1024 = 3072 bits, so bytes show 384; "kb" is lowercase, unlike
                // the kilobyte code "KB".
                activity.value = activity.value * 1024.0 ;
                activity.unitCode = "kb";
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
