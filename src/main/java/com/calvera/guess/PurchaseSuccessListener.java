/*
 * Handler for the shop's purchase-success dialog button; onClick does nothing beyond what the
 * dialog does itself.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class PurchaseSuccessListener implements DialogInterface.OnClickListener {
	final ShopActivity activity;
	
	PurchaseSuccessListener(ShopActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
