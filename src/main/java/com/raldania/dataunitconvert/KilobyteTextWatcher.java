package com.raldania.dataunitconvert;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * KilobyteTextWatcher class
 *
 * To detect the user inputting data in the Kilobyte(s) row. If so
 * "clearUnfocusedInputs" or "convertAllUnits" is called.
 */

class KilobyteTextWatcher implements TextWatcher{
    final Convert activity;
    KilobyteTextWatcher( Convert activity ) {
        this.activity = activity;
    }

    /**
     * The focus check stops the text that convertAllUnits writes into this field from starting
     * another conversion.
     */
    public void afterTextChanged(Editable s) {
        if( activity.kilobyteInput.hasFocus() ) {
            if( activity.kilobyteInput.getText().length() > 0 ) {
                activity.inputText = activity.kilobyteInput.getText().toString();
                activity.parseInput();
                // Kilobytes to bits: 1 KB gives 8,192 bits, shown as 1,024 in B.
                activity.value = activity.value * 8192.0;
                activity.unitCode = "KB";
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
