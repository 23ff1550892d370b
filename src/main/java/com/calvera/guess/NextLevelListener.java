/*
 * Moves the game screen on to the next sub-level, or shows a completion dialog with an
 * ExitDialogListener once the last sub-level has been reached.
 */
package com.calvera.guess;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class NextLevelListener implements View.OnClickListener {
	final GameActivity activity;
	
	NextLevelListener(GameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// defaultSize - 1 is the last index: with defaultSize 10, subLevel 9 ends here, while
		// subLevel 8 relaunches with 9.
		if(activity.subLevel >= activity.defaultSize - 1){
			new AlertDialog.Builder(activity)
			.setTitle("提示")
			.setMessage("本期题目已经全部回答正确！可以选择其他题包进行游戏~")
			.setPositiveButton("确定", new ExitDialogListener(this))
			.show();
		}
		else{
		// The current intent is reused so its other extras carry over, and putExtras replaces
		// level and sub_level. The activity is finished and relaunched without an animation.
		Intent intent = activity.getIntent();
		activity.overridePendingTransition(0, 0);  
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);  
		activity.finish();   
		Bundle bundle = new Bundle();
		bundle.putInt("level", activity.level);
		bundle.putInt("sub_level", activity.subLevel + 1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		}
	}
}
