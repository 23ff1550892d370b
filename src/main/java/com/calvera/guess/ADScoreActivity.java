/*
 * Lists the offer wall's ads from the AppConnect instance and shows the points balance above them.
 * Each resume asks for the balance. The reply comes back through the UpdatePointsNotifier
 * callbacks, which store a message in messageContent and post updateTextTask to handler, so the
 * text view is changed on the thread that created the activity.
 */
package com.calvera.guess;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.aa.bb.AppConnect;
import com.aa.bb.UpdatePointsNotifier;
import com.arbstudios.tsupermis.R;

import java.util.List;

/**
 * The offer wall's ads, for players who can't get points from its offers, with the points balance.
 */
public class ADScoreActivity extends Activity implements UpdatePointsNotifier {

	TextView messageText;
	String messageContent;

	/**
	 * Created along with the activity, so its posts run on the thread that built the activity.
	 */
	final Handler handler = new Handler();
	final Runnable updateTextTask = new AdTextUpdater(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adscore_layout);
		messageText = (TextView) findViewById(R.id.PointsTextView);
		List ads = AppConnect.getInstance(this).getAdInfoList();
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new AdListAdapter(this, this, ads));
		listView.setOnItemClickListener(new AdClickListener(this, ads));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance is fetched again whenever the screen comes back to the front.
		AppConnect.getInstance(this).getPoints(this);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		messageContent = currencyName + ": " + pointTotal;
		handler.post(updateTextTask);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		messageContent = error;
		handler.post(updateTextTask);
	}
}
