/*
 * Converts megabyte input to a bit count and asks Convert to rewrite every other field, or clears
 * them all when the field becomes empty. The focus test makes it ignore the text Convert itself
 * writes into this field.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * MegabyteTextWatcher class
 *
 * To detect the user inputting data in the Megabyte(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class MegabyteTextWatcher implements TextWatcher{
    final Convert activity;
    MegabyteTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if( activity.megabyteInput.hasFocus() ) {
            if( activity.megabyteInput.getText().length() > 0 ) {
                activity.inputText = activity.megabyteInput.getText().toString();
                activity.parseInput();
                // "1" becomes 8388608 bits, so kilobytes show 1,024 and megabits 8; "MB" keeps
                // convertAllUnits from rewriting this field mid-edit.
                activity.value = activity.value * 8.388608E06;
                activity.unitCode = "MB";
                activity.convertAllUnits();
            } else {
                activity.clearUnfocusedInputs();
            }
        }
    }

    public void beforeTextChanged(CharSequence s,int start, int count,int after) {
    }

    public void onTextChanged(CharSequence s,int start,int before,int count) {
    }
}
