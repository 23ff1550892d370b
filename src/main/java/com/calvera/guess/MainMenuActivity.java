/*
 * Runs the main menu. onCreate copies the bundled database file when it is missing, and recopies
 * it when the stored count differs from 162. It then sizes the logo and buttons from the screen
 * and, depending on the channel, shows either the shop or the help button. Clicks open the level
 * picker, the shop, feedback or a full-screen help popup that is built on first use and reused;
 * Back and onDestroy dismiss that popup. The options menu offers a version dialog and the settings
 * screen.
 */
package com.calvera.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

import channel.ChannelHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainMenuActivity extends Activity implements android.view.View.OnClickListener {
	
	GameProgress progressStore;
	
	Button startButton, shopButton, feedbackButton, helpButton;
	TextView versionText;
	
	// 数据库
	String dbFileName = "calvera.db"; 
	String dataDir = "/data/data/com.example.calvera/files/";
	ImageView titleImage;
	
	/**
	 * Stays null until the first help click, then holds one reusable popup.
	 */
	PopupWindow helpPopup = null;
	
	View helpView;
	RelativeLayout helpLayout;
	private Button helpOkButton;
	
	/**
	 * Overwrites dbFileName in the app's private files with the raw resource, read to its end.
	 * An IOException is printed and swallowed, and callers carry on.
	 */
	private void copyDatabaseFromRaw()
	{
		InputStream is = this.getResources().openRawResource(R.raw.bg3); 
		
		try { 
			FileOutputStream fos = openFileOutput(dbFileName, Context.MODE_PRIVATE); 
			byte [] buf = new byte[8192];
			int n;
			// Copies in 8 KB chunks, and writing only n bytes keeps a short last read from adding
			// stale buffer bytes.
			while ((n = is.read(buf)) > 0)
				fos.write(buf, 0, n); 
            fos.close();
            is.close();
		} catch (IOException e) { 
			e.printStackTrace(); 
        } 
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);    
        
        setContentView(R.layout.main);
        
        // umeng自动更新插件
		UmengUpdateAgent.update(this);		
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi环境下也提醒更新
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
        
         // 复制数据库
        if ((new File(dataDir + dbFileName)).exists() == false) {
        	copyDatabaseFromRaw();
        } else {
        	// 数据库升级
        	progressStore = new GameProgress(this);
			// Only reached when the file already exists, so progressStore stays null in this
			// activity after a first-run copy. On a count mismatch the file is recopied and
			// updateCalveraCount stores the new count.
			if (progressStore.getCalveraCount() != 162) {
				copyDatabaseFromRaw();
				progressStore.updateCalveraCount();
			}
        }
        
        // 获取控件
        titleImage = (ImageView) findViewById(R.id.main_title);
        startButton = (Button) findViewById(R.id.bt_start); 
        shopButton = (Button) findViewById(R.id.bt_shop); 
        feedbackButton = (Button) findViewById(R.id.bt_fankui); 
        helpButton = (Button) findViewById(R.id.bt_help); 
        versionText = (TextView) findViewById(R.id.txt_ver);
               
        // 设置触摸事件
        startButton.setOnClickListener(this); 
        shopButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // 屏幕尺寸
  	  	Display display = getWindowManager().getDefaultDisplay();
  	    float displayWidth = display.getWidth();
  	    float displayHeight = display.getHeight();
  	    
  	    float aspectRatio  = displayHeight/displayWidth;
  	    
  	    // 约4:3的屏幕按1.6的高宽比计算宽度
  	    if (aspectRatio > 1.3 && aspectRatio < 1.35) {
  	    	// Screens near 4:3 are laid out as if 1.6 times taller than wide. Example: 768 x 1024
  	    	// gives a ratio of 1.333, so displayWidth becomes 1024 / 1.6 = 640.
  	    	displayWidth = (float) (displayHeight / 1.6);
  	    }
  	   
  	    // With a width of 640, the logo becomes 576 px wide and (int)(576 * 0.694) = 399 px high.
  	    int logoWidth = (int)(displayWidth * 0.9);
  	    int logoHeight = (int)(logoWidth * 0.694);
  	  
  	    // Equal minimum and maximum values pin the logo to the computed size.
  	    titleImage.setMinimumWidth(logoWidth);
  	    titleImage.setMaxWidth(logoWidth);
  	    titleImage.setMinimumHeight(logoHeight);
  	    titleImage.setMaxHeight(logoHeight);

  	    // With a width of 640, buttons are at least 400 x 150 px ((int)(400 * 0.376)).
  	    int buttonWidth = (int)(displayWidth * 0.625);
  	    int buttonHeight = (int)(buttonWidth * 0.376);
  	    startButton.setMinimumWidth(buttonWidth);
  	    startButton.setMinimumHeight(buttonHeight);
  	    shopButton.setMinimumWidth(buttonWidth);
  	    shopButton.setMinimumHeight(buttonHeight);
  	    feedbackButton.setMinimumWidth(buttonWidth);
  	    feedbackButton.setMinimumHeight(buttonHeight);
  	    helpButton.setMinimumWidth(buttonWidth);;
  	    helpButton.setMinimumHeight(buttonHeight);
  	    
  	    // 直接对版本号进行设置 
  	    String version = ChannelHelper.getVersionName(this);
  	    versionText.setText("ver " + version);
  	    
  	    // 判断渠道号
  	    boolean isPaidChannel = ChannelHelper.isPaidChannel(this);
  	    // Exactly one of shop and help is visible: paid channels get the shop, all others get
  	    // help.
  	    if (isPaidChannel) {
  	    	helpButton.setVisibility(View.GONE);
  	    	shopButton.setVisibility(View.VISIBLE);
  	    } else {
  	    	shopButton.setVisibility(View.GONE);
  	    	helpButton.setVisibility(View.VISIBLE);
  	    }
    }

	/**
	 * The item ids 1 and 2 added here are the cases that onOptionsItemSelected handles, so
	 * changing one means changing the other.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 菜单选项
		menu.add(0, 1, 1, "版本信息");
	    menu.add(0, 2, 2, "设置");
		return super.onCreateOptionsMenu(menu);
	}
	
	 @Override
	    public void onResume() {  
	        super.onResume();  
	  
	        // 此处为页面恢复函数  
		 // 显示时发送Umeng统计
		 	MobclickAgent.onResume(this);
	    }

	 @Override
		public void onPause() {
			super.onPause();
			// 暂停时发送Umeng统计
			MobclickAgent.onPause(this);
		}
	 
	 @Override
	protected void onDestroy() {
		// 销毁时确认隐藏帮助对话框
		if (helpPopup != null) {
	        // Dismissing first keeps the popup's window from staying attached after the activity
	        // is gone.
	        if(helpPopup.isShowing()){
	        		helpPopup.dismiss();
	        	}
		}
		super.onDestroy();
		}

	// 按钮点击事件
	 @Override
	 public void onClick(View v) { 
		 switch (v.getId()) { 
	        case R.id.bt_start: 
	        	Intent intent = new Intent(this, LevelSelectActivity2.class);
				startActivity(intent);		
	            break;
	        case R.id.bt_shop:
	        	Intent shopIntent = new Intent(this, ShopActivity.class);
	        	startActivity(shopIntent);		
	            break;
	        case R.id.bt_help: 
		   	// Built once; later clicks skip straight to showAtLocation with the same popup and
		   	// view.
		   	if (helpPopup == null) {
		   		// 获取帮助布局的视图  
		   		helpView = LayoutInflater.from(this).inflate(R.layout.help, null);
		   		
		   		helpLayout = (RelativeLayout) helpView.findViewById(R.id.help_lyt);
		        helpOkButton = (Button) helpView.findViewById(R.id.help_ok);
		        helpOkButton.setOnClickListener(new DismissMenuDialogListener(this));
		        
		        // 创建全屏的PopupWindow实例  
		        helpPopup = new PopupWindow(helpView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	        	// 设置动画效果  
		        helpPopup.setAnimationStyle(R.style.bottom_in_animations);  
		        helpPopup.update();
	        }
	        	// 显示PopupWindow
		        helpPopup.showAtLocation((View) findViewById(R.id.main_menu_lyt), Gravity.CENTER_VERTICAL, 0, 0 );  
	    	    break;
	        case R.id.bt_fankui: 
	    		// 启动友盟反馈SDK
	    	    UMFeedbackService.openUmengFeedbackSDK(this);
	    	    break;

	        default: 
	    	    break;
	    	} 
		 
		}
	 
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			   // Back first closes a showing help popup and consumes the event; otherwise default
			   // handling finishes the activity.
			   if (helpPopup!=null) {
		         if(helpPopup.isShowing()){
		        		helpPopup.dismiss();
		        		return true;
		        	}
			   }
				return super.onKeyDown(keyCode, event);
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	   
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 菜单选择
		switch (item.getItemId()) {
		// Version dialog; not cancelable, so it closes only through its confirm button.
		case 1:			
	        String ver = ChannelHelper.getVersionName(this);
        	    AlertDialog.Builder builder = new AlertDialog.Builder(MainMenuActivity.this);
	        	builder.setMessage("  成语玩命猜" + ver);  
	        	builder.setTitle("版本");  
	        	builder.setCancelable(false);
	        	builder.setPositiveButton("确认", new DismissListener());  
	            AlertDialog dialog = builder.create();
	            dialog.show();
        	    break;
		case 2:			
			// 启动设置界面
			startActivity(new Intent(MainMenuActivity.this, SettingActivity.class));
			break;
		}
		// Returns true for every item, including ids other than 1 and 2.
		return true;
	}
}
