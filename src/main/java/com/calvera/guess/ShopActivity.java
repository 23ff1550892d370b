/*
 * Shop screen selling three items: ad removal and an extra item paid for in AppConnect points, and
 * an extra item paid for in gold from GameProgress. Points arrive asynchronously through the
 * UpdatePointsNotifier callbacks. These cache the total in points and post PointsTextUpdater to
 * the Handler to refresh the label, and onResume asks for them each time the screen shows.
 * Purchases check the cached total or the stored gold, write to GameProgress, then refresh the
 * views.
 */
package com.calvera.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aa.bb.AppConnect;
import com.aa.bb.UpdatePointsNotifier;
import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;
import com.umeng.analytics.MobclickAgent;

public class ShopActivity extends Activity implements View.OnClickListener,
		UpdatePointsNotifier {
	
	private TextView buy1Text;
	private TextView buy2Text;
	private TextView buy3Text;
	private TextView goldText;

	private RelativeLayout item1Layout;
	private RelativeLayout item2Layout;
	private RelativeLayout item3Layout;

	private Button getPointsButton;
	private TextView helpText;

	/**
	 * Last total reported by getUpdatePoints; it is 0 until the first report, so purchases paid in
	 * points open the not-enough dialog before then.
	 */
	private int points = 0;
	private String pointsLabel = "积分";
	String pointsMessage;
	TextView pointsText;
	
	/**
	 * Built with the activity on the main thread, so posted tasks run there and may touch the
	 * views.
	 */
	final Handler handler = new Handler();
	final Runnable updatePointsTask = new PointsTextUpdater(this);

	GameProgress progressStore;

	/**
	 * Items 2 and 3 both show the same stored count, because both purchases add to that one
	 * counter.
	 */
	private void refreshViews() {
		if (progressStore.isAdRemoved()) {
			item1Layout.setVisibility(View.GONE);
			buy1Text.setText("已购买");
		} else {
			buy1Text.setText("未购买");
		}
		buy2Text.setText("剩余：" + progressStore.getItemCount());
		buy3Text.setText("剩余：" + progressStore.getItemCount());
		goldText.setText("金币：" + progressStore.getGold());
	}

	private void showNotEnoughDialog() {
		new AlertDialog.Builder(this)
				.setTitle("金币或积分不足")
				.setCancelable(false)
				.setMessage("是否去免费获取一些积分，仅需2分钟，海量积分等你拿")
				.setNeutralButton("稍后再说", new LaterListener(this))
				.setPositiveButton("立即获取", new GetPointsListener(this))
				.show();
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		pointsLabel = currencyName;
		pointsMessage = pointsLabel + ": " + pointTotal;
		points = pointTotal;
		// Posting rather than setting the text directly lets this callback arrive on any thread.
		handler.post(updatePointsTask);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		pointsMessage = error;
		handler.post(updatePointsTask);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// points itself is not lowered by a purchase; it changes only when getUpdatePoints reports
		// a new total.
		int curPoints = points;
		switch (id) {
		case R.id.shoplayout1:
			// Example: with 60 points, the ad removal is recorded locally and 50 points are spent
			// through AppConnect; with 40 points, the not-enough dialog opens.
			if (curPoints >= 50) {
				progressStore.removeAds();
				AppConnect.getInstance(this).spendPoints(50, this);
				buy1Text.setText("已购买");
				new AlertDialog.Builder(this)
						.setTitle("购买成功")
						.setMessage(
								"重新启动游戏后，不会再有任何广告了！祝您游戏愉快，爱情美满~")
						.setPositiveButton("知道了~", new PurchaseSuccessListener(this))
						.show();
			} else {
				showNotEnoughDialog();
			}
			break;
		case R.id.shoplayout2:
			if (curPoints >= 10) {
				progressStore.setItemCount(progressStore.getItemCount() + 1);
				AppConnect.getInstance(this).spendPoints(10, this);
				refreshViews();
			} else {
				showNotEnoughDialog();
			}
			break;
		case R.id.shoplayout3:
			// Gold is checked and spent only locally: 25 gold leaves 5 and adds one item, while 15
			// opens the not-enough dialog.
			if (progressStore.getGold() >= 20) {
				progressStore.setGold(progressStore.getGold() - 20);
				progressStore.setItemCount(progressStore.getItemCount() + 1);	
				refreshViews();
			} else {
				showNotEnoughDialog();
			}
			break;
		case R.id.getJifen:
			AppConnect.getInstance(this).showAppOffers(this);
			break;
		case R.id.jifenHelp:
			startActivity(new Intent(this, ADScoreActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop2);
		buy1Text = (TextView) findViewById(R.id.buy1);
		buy2Text = (TextView) findViewById(R.id.buy2);
		buy3Text = (TextView) findViewById(R.id.buy3);
		getPointsButton = (Button) findViewById(R.id.getJifen);
		goldText = (TextView) findViewById(R.id.txt_mygold);

		item1Layout = (RelativeLayout) findViewById(R.id.shoplayout1);
		item2Layout = (RelativeLayout) findViewById(R.id.shoplayout2);
		item3Layout = (RelativeLayout) findViewById(R.id.shoplayout3);
		helpText = (TextView) findViewById(R.id.jifenHelp);
		
		pointsText = (TextView) findViewById(R.id.pointsTextView);

		item1Layout.setOnClickListener(this);
		item2Layout.setOnClickListener(this);
		item3Layout.setOnClickListener(this);
		getPointsButton.setOnClickListener(this);
		helpText.setOnClickListener(this);
		progressStore = new GameProgress(this);
		refreshViews();
		AppConnect.getInstance(this).initAdInfo();
		
		// The help text is set after refreshViews and replaces whatever the layout supplied.
		helpText.setText("<无法获取积分？>");
		
		goldText.setText("金币：" + progressStore.getGold());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Requests the points total each time the screen shows, so the label and the cached total
		// refresh after returning from the offers screen.
		AppConnect.getInstance(this).getPoints(this);
		super.onResume();		
		MobclickAgent.onResume(this);
	}
}
