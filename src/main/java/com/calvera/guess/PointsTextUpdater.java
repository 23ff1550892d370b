/*
 * Shows ShopActivity.pointsMessage in its points view, skipping the update while that view is
 * null.
 */
package com.calvera.guess;

final class PointsTextUpdater implements Runnable {
	final ShopActivity activity;
	
	PointsTextUpdater(ShopActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (activity.pointsText != null) {
			activity.pointsText.setText(activity.pointsMessage);
		}
	}
}
