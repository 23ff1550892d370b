/*
 * Dismisses the dialog when clicked; SettingActivity uses it as the cancel button of the
 * clear-data confirmation.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	CancelListener(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
