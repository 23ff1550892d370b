/*
 * Settings screen that routes every button tap through one onClick switch on the view id: back,
 * about with the channel id, an update check, feedback, a clear-data confirmation and a hidden
 * debug prompt. onCreate must run first, because it binds the buttons and creates the GameProgress
 * that ClearDataListener writes to. Dialog buttons are handled by small listener classes that are
 * given this activity.
 */
package com.calvera.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.aa.bb.AppConnect;
import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;
import com.umeng.fb.UMFeedbackService;

import channel.ChannelHelper;

public class SettingActivity extends Activity implements OnClickListener {

	private Button backButton;
	private Button updateButton;
	private Button clearButton;
	private Button helpButton;
	private Button activateButton;
	private Button aboutButton;
	private Button debugModeButton;

	/**
	 * Counts taps on the debug button. It is reset only in onCreate, so it never goes back down
	 * while the screen is open.
	 */
	private int debugClickCount = 0;
	/**
	 * Package-visible so that ClearDataListener can reset progress through it; created in
	 * onCreate.
	 */
	GameProgress progressStore;
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_about:
			// The about message is the app name followed by the channel id that ChannelHelper
			// returns.
			String channelID = ChannelHelper.getChannelId(this);
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setMessage("成语玩命猜" + channelID);
			ad.setTitle("关于我们");
			ad.setCancelable(false);
			ad.setPositiveButton("确认", new AboutDialogListener(this));
			ad.create().show();
			break;
		case R.id.btn_update:
			AppConnect.getInstance(this).checkUpdate(this);
			break;
		case R.id.btn_clear:
			AlertDialog.Builder cb = new AlertDialog.Builder(this);
			cb.setMessage("注意：您的所有答题记录都将被删除，小纸条等道具可以保留");
			cb.setTitle("清除数据");
			cb.setCancelable(false);
			cb.setPositiveButton("确认", new ClearDataListener(this));
			cb.setNegativeButton("取消", new CancelListener(this));
			cb.create().show();
			break;
		case R.id.btn_helpAns:
			UMFeedbackService.openUmengFeedbackSDK(this);
			break;
		case R.id.btn_debugMode:
			// Because the count keeps rising, the tap that brings it to 10 and every later tap
			// each open a new prompt.
			debugClickCount += 1;
			// the debug code prompt only appears after ten taps
			if (debugClickCount >= 10) {
				AlertDialog.Builder db = new AlertDialog.Builder(this);
				LayoutInflater factory = LayoutInflater.from(this);
				// The inflated view is handed to DebugCodeListener, so it reads the EditText
				// inside this same dialog.
				View textEntryView = factory.inflate(R.layout.debug_input, null);
				db.setTitle("两只小白兔");
				db.setView(textEntryView);
				db.setPositiveButton("确认", new DebugCodeListener(this, textEntryView));
				db.create().show();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.seeting);
		backButton = (Button) findViewById(R.id.btn_back);
		updateButton = (Button) findViewById(R.id.btn_update);
		clearButton = (Button) findViewById(R.id.btn_clear);
		helpButton = (Button) findViewById(R.id.btn_helpAns);
		activateButton = (Button) findViewById(R.id.btn_jihuo);
		aboutButton = (Button) findViewById(R.id.btn_about);
		debugModeButton = (Button) findViewById(R.id.btn_debugMode);

		backButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		activateButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		debugModeButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		// Created after the listeners are set, but before any dialog can write to it through
		// ClearDataListener.
		progressStore = new GameProgress(this);
		debugClickCount = 0;
	}
}
