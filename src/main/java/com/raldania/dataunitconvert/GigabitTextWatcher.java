/*
 * Converts gigabit input into bits and triggers the refresh of every other unit field; when the
 * field is emptied, the others are cleared. Nothing happens unless the gigabit field holds focus.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * GigabitTextWatcher class
 *
 * To detect the user inputting data in the Gigabit(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class GigabitTextWatcher implements TextWatcher{
    final Convert activity;
    GigabitTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if( activity.gigabitInput.hasFocus() ) {
            if( activity.gigabitInput.getText().length() > 0 ) {
                activity.inputText = activity.gigabitInput.getText().toString();
                activity.parseInput();
                // "1.5" becomes 1.5 × 1073741824 = 1610612736 bits, which convertAllUnits shows as
                // 201,326,592 bytes. unitCode is set before that call so this field is skipped.
                activity.value = activity.value * 1.073741824E09 ;
                activity.unitCode = "gb";
                activity.convertAllUnits();
            } else {
                activity.clearUnfocusedInputs();
            }
        }
    }

    public void beforeTextChanged(CharSequence s,int start,int count,int after){
    }

    public void onTextChanged(CharSequence s,int start,int before,int count) {
    }
}
