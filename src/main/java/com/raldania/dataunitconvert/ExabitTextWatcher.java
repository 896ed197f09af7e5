/*
 * Turns text typed in the exabit field into a bit count and has Convert refresh every other field.
 * It acts only while that field has focus, so text written by convertAllUnits never re-enters it;
 * an emptied field clears the others instead.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * ExabitTextWatcher class
 *
 * To detect the user inputting data in the Exabit(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class ExabitTextWatcher implements TextWatcher {
    final   Convert activity;
    ExabitTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if(activity.exabitInput.hasFocus()) {
            if(activity.exabitInput.getText().length() > 0 ) {
                activity.inputText = activity.exabitInput.getText().toString();
                activity.parseInput();
                // One exabit is 1.152921504606847E18 bits, so "2" becomes 2.305843009213694E18
                // bits.
                activity.value = activity.value * 1.152921504606847E18 ;
                activity.unitCode = "eb";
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
