/*
 * Dismisses the dialog it is attached to when clicked; SettingActivity attaches it to the confirm
 * button of its about dialog.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class AboutDialogListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	AboutDialogListener(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
