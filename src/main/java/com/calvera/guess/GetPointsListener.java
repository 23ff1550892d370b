/*
 * Confirm handler of the shop's not-enough dialog; it opens AppConnect's app-offers screen from
 * the shop activity.
 */
package com.calvera.guess;

import android.content.DialogInterface;

import com.aa.bb.AppConnect;

final class GetPointsListener implements DialogInterface.OnClickListener {
	final ShopActivity activity;
	
	GetPointsListener(ShopActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppConnect.getInstance(activity).showAppOffers(activity);
	}
}
