package com.calvera.guess;

import android.content.DialogInterface;

/**
 * Dialog button handler whose onClick does nothing, leaving any dismissal to the dialog itself.
 */
final class EmptyDialogListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	EmptyDialogListener(GameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
