/*
 * Confirm handler for the clear-data dialog: sets stored progress to 0 for indices 1 through 19
 * via the activity's GameProgress, then shows a short toast.
 */
package com.calvera.guess;

import android.content.DialogInterface;
import android.widget.Toast;

final class ClearDataListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	ClearDataListener(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		for (int i = 1; i < 20; i++)
			activity.progressStore.setLevelProgress(i, 0);
		Toast.makeText(activity, "数据清除成功", Toast.LENGTH_SHORT).show();
	}
}
