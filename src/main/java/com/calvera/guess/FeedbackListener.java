/*
 * Umeng feedback callbacks for the game screen: on submit, the current puzzle's id and its calvera
 * field are set as the feedback contact map; reset does nothing.
 */
package com.calvera.guess;

import android.app.Activity;

import com.umeng.fb.UMFeedbackService;
import com.umeng.fb.util.FeedBackListener;

import java.util.HashMap;
import java.util.Map;

final class FeedbackListener implements FeedBackListener {
	final GameActivity activity;
	
	FeedbackListener(GameActivity activity){
		this.activity = activity;
	}

    @Override
    public final void onResetFB(Activity activity, Map map0, Map map1) {
    }

    @Override
    public final void onSubmitFB(Activity activity) {
       // The parameter named activity shadows the field, so this.activity is needed to reach the
       // GameActivity; the id is turned into a string with + "".
       Map map = new HashMap();
       map.put("id", this.activity.puzzle.puzzleId + "");
       map.put("cy", this.activity.puzzle.calvera);
	   UMFeedbackService.setContactMap(map);
    }
}
