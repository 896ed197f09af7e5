/*
 * Runs the petabit field's edits through Convert: focused, non-empty text is parsed, scaled to
 * bits and written to the other units; empty text clears them. Its row may be removed by the peta
 * setting, and then the watcher never sees focus.
 */
package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * PetabitTextWatcher class
 *
 * To detect the user inputting data in the Petabits(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class PetabitTextWatcher implements TextWatcher {
    final Convert activity;
    PetabitTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        if(activity.petabitInput.hasFocus()) {
            if(activity.petabitInput.getText().length() > 0 ) {
                activity.inputText = activity.petabitInput.getText().toString();
                activity.parseInput();
                // "1" becomes 1.125899906842624E15 bits, above 999999999999999, so the bit field
                // is written in scientific form.
                activity.value = activity.value * 1.125899906842624E15 ;
                activity.unitCode = "pb";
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
