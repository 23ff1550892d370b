/*
 * Starts GameActivity for a tapped level button, passing the activity's selectedLevel and the
 * button's position, unless that position lies past unlockedLevel.
 */
package com.calvera.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class LevelClickListener implements View.OnClickListener {
	final LevelAdapter adapter;
	
	LevelClickListener(LevelAdapter adapter){
		this.adapter =adapter;
	}
	
	@Override
	public final void onClick(View v) {
		int clickId = v.getId();
		// Example: unlockedLevel 3 and id 10004 give position 4, and 4 >= 4, so a toast is shown
		// and nothing starts; this matches the adapter's locked test of position > unlockedLevel.
		if (clickId - 10000 >= adapter.activity.unlockedLevel + 1) {
			Toast.makeText(adapter.activity, "??????????", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(adapter.activity, GameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("level", adapter.activity.selectedLevel);
		bundle.putInt("sub_level", clickId - 10000);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
