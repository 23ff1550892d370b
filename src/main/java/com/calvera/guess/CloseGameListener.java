/*
 * Closes the game screen: dismisses GameActivity's popup window first, then finishes the activity.
 */
package com.calvera.guess;

import android.view.View;

final class CloseGameListener implements View.OnClickListener {
	final GameActivity activity;
	
	CloseGameListener(GameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.finish();
	}
}
