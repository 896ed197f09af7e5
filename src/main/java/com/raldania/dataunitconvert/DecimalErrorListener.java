package com.raldania.dataunitconvert;

import android.content.DialogInterface;

/**
 * DecimalErrorListener class
 *
 * To provide a "OK" button to the Decimal Error dialog, no business function.
 */

class DecimalErrorListener implements DialogInterface.OnClickListener {
    final Convert activity;
    DecimalErrorListener( Convert activity ) {
        this.activity = activity;
    }
	
    /**
     * The error dialog is built non-cancelable, so this button is its only way to close.
     */
    public void onClick(DialogInterface dialog, int id) {
    	dialog.cancel();
    }
}
