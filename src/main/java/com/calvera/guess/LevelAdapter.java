/*
 * Grid adapter with a fixed 40 entries, each a Button labelled from 1. Positions past the
 * activity's unlockedLevel get a different background. Every button gets id 10000 plus its
 * position and a new LevelClickListener, which reads that id back to recover the position.
 */
package com.calvera.guess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.arbstudios.tsupermis.R;

final class LevelAdapter extends BaseAdapter {
	final CalveraSelectActivity activity;

	public LevelAdapter(CalveraSelectActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private Context context;

	@Override
	public final int getCount() {
		return 40;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Button levelButton;

		// A recycled button is reused; its background, id, text and listener are all set again
		// below, so nothing from its earlier position remains.
		if (convertView == null) {
			levelButton = new Button(this.context);
		} else {
			levelButton = (Button) convertView;
		}

		int unlockedLevel = activity.unlockedLevel;
		// Example: unlockedLevel 2 gives positions 0 to 2 itembg1 and position 3 onward itembg2.
		if (position > unlockedLevel) {
			levelButton.setBackgroundResource(R.drawable.itembg2);
		} else {
			levelButton.setBackgroundResource(R.drawable.itembg1);
		}

		levelButton.setId(10000 + position);
		levelButton.setText(position + 1 + "");
		levelButton.setOnClickListener(new LevelClickListener(this));

		return levelButton;
	}
}
