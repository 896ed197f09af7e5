package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * ByteTextWatcher class
 *
 * To detect the user inputting data in the Byte(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class ByteTextWatcher implements TextWatcher{
    final Convert activity;
    ByteTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    /**
     * The focus check stops the text that convertAllUnits writes into this field from starting
     * another conversion.
     */
    public void afterTextChanged(Editable s) {
        if( activity.byteInput.hasFocus() ) {
            if( activity.byteInput.getText().length() > 0 ) {
                activity.inputText = activity.byteInput.getText().toString();
                activity.parseInput();
                // Bytes to bits: 1 B gives 8 bits, shown as 8 in b.
                activity.value = activity.value * 8.0;
                activity.unitCode = "B";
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
