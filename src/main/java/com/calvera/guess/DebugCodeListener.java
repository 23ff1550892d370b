/*
 * Confirm handler for the hidden debug prompt: reads the text typed into the prompt's EditText and
 * opens DebugModeActivity only when it exactly equals a fixed string. Any other input, including
 * empty input, starts nothing.
 */
package com.calvera.guess;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.arbstudios.tsupermis.R;

final class DebugCodeListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	
	private final View dialogView;

	DebugCodeListener(SettingActivity activity, View view) {
		this.activity = activity;
		this.dialogView = view;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// dialogView must be the view inflated for this same dialog, or findViewById returns null
		// here.
		EditText debugInput = (EditText) dialogView
				.findViewById(R.id.debugInput);
		String code = debugInput.getText().toString();
		boolean debugModeOn = code.equals("9392896530");
		if (debugModeOn) {
			activity.startActivity(new Intent(activity, DebugModeActivity.class));
		}
	}
}
