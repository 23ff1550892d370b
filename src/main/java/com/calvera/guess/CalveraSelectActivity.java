/*
 * Shows one level's puzzles in a grid through LevelAdapter, which is handed this activity. The
 * level comes from the "level" extra, which the starting intent must carry. The stored solved
 * count is read again on every resume, so the grid reflects puzzles solved since it was last
 * shown.
 */
package com.calvera.guess;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;

/**
 * The 40 puzzles of one level, picked by the "level" extra. Puzzles up to the level's solved count
 * are open.
 */
public class CalveraSelectActivity extends Activity implements View.OnClickListener {

	int selectedLevel;
	/**
	 * The level's solved count, read again on each resume.
	 */
	int unlockedLevel;

	GameProgress progressStore;
	LevelAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calvera_select);
		selectedLevel = getIntent().getExtras().getInt("level");
		progressStore = new GameProgress(this);
		adapter = new LevelAdapter(this, this);
		((GridView) findViewById(R.id.myGridView)).setAdapter(adapter);
		findViewById(R.id.bt_back).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		unlockedLevel = progressStore.getSolvedCount(selectedLevel);
		// Redraws the cells using the count just read.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view with this listener.
		finish();
	}
}
