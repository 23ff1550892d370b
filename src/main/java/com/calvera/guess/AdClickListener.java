/*
 * Reports a tap on an ad row to AppConnect by ad id, looking the AdInfo up in the list the rows
 * were built from.
 */
package com.calvera.guess;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.aa.bb.AdInfo;
import com.aa.bb.AppConnect;

import java.util.List;

final class AdClickListener implements OnItemClickListener {
	final ADScoreActivity activity;
	private final List ads;
	
	AdClickListener(ADScoreActivity activity, List adInfos){
		this.activity = activity;
		this.ads = adInfos;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes ads directly, so this list must be in the same order as the adapter's
		// list, and every element must be an AdInfo for the cast.
		AppConnect.getInstance(activity).clickAd(((AdInfo) ads.get(position)).getAdId());
	}
}
