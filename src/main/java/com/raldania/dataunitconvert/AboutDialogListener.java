package com.raldania.dataunitconvert;

import android.content.DialogInterface;

/**
 * AboutDialogListener class
 *
 * To provide a "OK" button to the About dialog, no business function.
 */

class AboutDialogListener implements DialogInterface.OnClickListener {
    final Convert activity;
    AboutDialogListener( Convert activity ) {
        this.activity = activity;
    }
	
    /**
     * The About dialog is built non-cancelable, so this button is its only way to close.
     */
    public void onClick(DialogInterface dialog, int id) {
    	dialog.cancel();
    }
}
