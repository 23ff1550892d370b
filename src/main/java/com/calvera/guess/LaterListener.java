/*
 * Handler for the shop dialog's neutral button; onClick does nothing beyond what the dialog does
 * itself.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class LaterListener implements DialogInterface.OnClickListener {
	final ShopActivity activity;
	
	LaterListener(ShopActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
