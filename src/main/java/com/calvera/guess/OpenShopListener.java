/*
 * Dialog button handler on the game screen that opens ShopActivity over it without finishing the
 * game activity.
 */
package com.calvera.guess;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenShopListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	OpenShopListener(GameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, ShopActivity.class));
	}
}
