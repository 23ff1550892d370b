/*
 * Runnable that copies ADScoreActivity.messageContent into its messageText view, skipping the
 * update while that view is still null.
 */
package com.calvera.guess;

final class AdTextUpdater implements Runnable {
	final ADScoreActivity activity;
	
	AdTextUpdater(ADScoreActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (activity.messageText != null)
			activity.messageText.setText(activity.messageContent);
	}
}
