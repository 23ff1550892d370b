/*
 * Supplies one row per AdInfo in a list: an icon on the left and, to its right, the ad name above
 * the ad text. getView builds a fresh RelativeLayout on every call and never reuses convertView,
 * so no row carries state from an earlier position. The position doubles as the item id.
 */
package com.calvera.guess;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aa.bb.AdInfo;

import java.util.List;

final class AdListAdapter extends BaseAdapter {
	final ADScoreActivity activity;
	Context context;
	List ads;

	public AdListAdapter(ADScoreActivity activity, Context context, List ads) {
		this.activity = activity;
		this.context = context;
		this.ads = ads;
	}

	@Override
	public final int getCount() {
		return ads.size();
	}

	@Override
	public final Object getItem(int position) {
		return ads.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout layout = null;
		LinearLayout textLayout = null;
		ImageView imageView = null;

		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView messageText = null;
		TextView contentText = null;
		AdInfo adInfo = (AdInfo) ads.get(position);

		layout = new RelativeLayout(context);

		imageView = new ImageView(context);
		// The id 1 is what the RIGHT_OF rule below refers to, so the text block sits beside the
		// icon; changing one without the other breaks the layout.
		imageView.setId(1);
		messageText = new TextView(context);

		// LayoutParams sizes are raw pixels, so the icon is 75 by 75 pixels whatever the screen
		// density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(75, 75);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		textLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
		textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageView.setImageDrawable(new BitmapDrawable(adInfo.getAdIcon()));
		imageView.setPadding(5, 5, 5, 5);

		messageText.setText(adInfo.getAdName());
		messageText.setTextSize(18);
		messageText.setTextColor(Color.WHITE);
		// The 10-pixel left padding on both text views keeps them off the icon's edge.
		messageText.setPadding(10, 0, 0, 0);

		contentText = new TextView(context);
		contentText.setText(adInfo.getAdText());
		contentText.setPadding(10, 0, 0, 0);
		textLayout = new LinearLayout(context);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.addView(messageText);
		textLayout.addView(contentText);

		layout.addView(imageView);
		// Only the text block gets the relative params; the icon keeps the params set on it
		// earlier.
		layout.addView(textLayout, textLayoutParams);
		layout.setTag(layout);

		return layout;
	}
}
