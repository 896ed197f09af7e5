/*
 * Handles edits in the megabit field: while focused, non-empty text is parsed, turned into bits
 * and spread to the other fields; empty text clears them. Programmatic setText from Convert leaves
 * it inert, as the field then lacks focus.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * MegabitTextWatcher class
 *
 * To detect the user inputting data in the Megabit(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class MegabitTextWatcher implements TextWatcher{
    final Convert activity;
    MegabitTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if(activity.megabitInput.hasFocus()) {
            if(activity.megabitInput.getText().length() > 0 ) {
                activity.inputText = activity.megabitInput.getText().toString();
                activity.parseInput();
                // "1" becomes 1048576 bits, so kilobits show 1,024 and bytes 131,072.
                activity.value = activity.value * 1.048576E06 ;
                activity.unitCode = "mb";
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
