/*
 * Watches the gigabyte field and, while it has focus, either converts its text to bits and
 * refreshes all other fields or, once it is empty, clears them. The order parse, scale, set
 * unitCode, convert is required by Convert's shared state.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * GigabyteTextWatcher class
 *
 * To detect the user inputting data in the Gigabyte(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class GigabyteTextWatcher implements TextWatcher {
    final Convert activity;
    GigabyteTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s){
        if( activity.gigabyteInput.hasFocus() ) {
            if( activity.gigabyteInput.getText().length() > 0 ) {
                activity.inputText = activity.gigabyteInput.getText().toString();
                activity.parseInput();
                // "2" becomes 2 × 8589934592 = 17179869184 bits, so the gigabit field shows 16.
                activity.value = activity.value * 8.589934592E09;
                activity.unitCode = "GB";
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
