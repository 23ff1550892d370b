/*
 * Offers one button that sets the stored always-unlocked flag and confirms with a toast. Tapping
 * it again writes the same flag again, and nothing on this screen clears it.
 */
package com.calvera.guess;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;

/**
 * Debug screen, opened from the settings with the debug code. Its button opens every level whose
 * previous level is not finished yet; the levels that are unlocked with points stay closed.
 */
public class DebugModeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug);
		findViewById(R.id.btn_test1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Writes through a fresh GameProgress, which commits at once, so other screens see the
		// flag on their next read.
		new GameProgress(this).setAlwaysUnlocked(true);
		Toast.makeText(this, "已打开全部关卡", Toast.LENGTH_SHORT).show();
	}
}
