package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * BitTextWatcher class
 *
 * To detect the user inputting data in the Bit(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class BitTextWatcher implements TextWatcher {
    final Convert activity;
    BitTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    /**
     * The focus check stops the text convertAllUnits writes here from starting a new conversion.
     * No scaling is done because value is already in bits.
     */
    public void afterTextChanged(Editable s) {
        if(activity.bitInput.hasFocus()) {
            if(activity.bitInput.getText().length() > 0 ) {
                activity.inputText = activity.bitInput.getText().toString();
                activity.parseInput();
                activity.unitCode = "b";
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
