/*
 * Shows a four-page swipeable picker for nine levels, where the first and last pages are blank
 * bumpers that the pager bounces back from. onCreate inflates the pages, wires every level and
 * back button to onClick, and opens on the first real page. onResume refreshes the "n/40" counters
 * and lock icons from GameProgress, asks for the points balance, and grants at most one pending
 * completion reward. onClick opens CalveraSelectActivity with a "level" extra. Levels 4–9 also
 * pass through startLevel's stored-unlock check, and points replies come back through the
 * UpdatePointsNotifier callbacks, which post updateTask to handler.
 */
package com.calvera.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aa.bb.AppConnect;
import com.aa.bb.UpdatePointsNotifier;
import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;
import com.umeng.analytics.MobclickAgent;

import channel.ChannelHelper;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectActivity2 extends Activity implements android.view.View.OnClickListener,
		UpdatePointsNotifier {

	// 分页
	ViewPager pager;
	/**
	 * Order matters: index 0 and the last index are the blank bumpers that MyOnPageChangeListener
	 * bounces away from, and MyPagerAdapter indexes this list directly by pager position.
	 */
	List<View> pages = new ArrayList<View>();
	View page1;
	View page2;
	View nothingLeftPage;
	View nothingRightPage;
	
	// 控件
	Button level1Button, level2Button, level3Button, level4Button, level5Button, level6Button, level7Button, level8Button, level9Button;
	TextView level1Text, level2Text, level3Text, level4Text, level5Text, level6Text, level7Text, level8Text, level9Text;
	ImageView lockLevel1Icon, 
			  lockLevel2Icon, 
			  lockLevel3Icon, 
			  lockLevel4Icon, 
			  lockLevel5Icon, 
			  lockLevel6Icon, 
			  lockLevel7Icon, 
			  lockLevel8Icon, 
			  lockLevel9Icon; 
	TextView pointsView; 
	Button backButton, backButton2;
	
	// 进度
	GameProgress progressStore;
		
	/**
	 * Written by both points callbacks just before updateTask is posted; holds either "label:
	 * value" or the error text.
	 */
	String pointsText;
	int points = 0;
	/**
	 * Default label until getUpdatePoints replaces it with the name it receives.
	 */
	private String pointsLabel = "积分";
	
	/**
	 * Built with this activity and only run through handler, so the points callbacks never touch
	 * views themselves.
	 */
	final Runnable updateTask = new LevelTextUpdater(this);
	/**
	 * Created during construction of the activity, so it posts to the main looper.
	 */
	final Handler handler = new Handler();	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);    
        
        setContentView(R.layout.tab_viewpage);  
        pager = (ViewPager) findViewById(R.id.viewPager);  
        pager.setOnPageChangeListener(new MyOnPageChangeListener(this));  

        // 加载页面
        nothingLeftPage = LayoutInflater.from(this).inflate(R.layout.level_select_content_nothing_left, null);  
        // Add order fixes pager positions: 0 left bumper, 1 page1 (levels 1–6), 2 page2 (levels
        // 7–9), 3 right bumper.
        pages.add(nothingLeftPage);
        page1 = LayoutInflater.from(this).inflate(R.layout.level_select_content1, null);  
        pages.add(page1);          
        page2 = LayoutInflater.from(this).inflate(R.layout.level_select_content2, null);  
        pages.add(page2);
        nothingRightPage = LayoutInflater.from(this).inflate(R.layout.level_select_content_nothing_right, null);  
        pages.add(nothingRightPage);
        
        // 文本控件
        level1Text = (TextView) page1.findViewById(R.id.tx_level_1);  
        level2Text = (TextView) page1.findViewById(R.id.tx_level_2);  
        level3Text = (TextView) page1.findViewById(R.id.tx_level_3);  
        level4Text = (TextView) page1.findViewById(R.id.tx_level_4);  
        level5Text = (TextView) page1.findViewById(R.id.tx_level_5);  
        level6Text = (TextView) page1.findViewById(R.id.tx_level_6);  
        level7Text = (TextView) page2.findViewById(R.id.tx_level_7);  
        level8Text = (TextView) page2.findViewById(R.id.tx_level_8);    
        level9Text = (TextView) page2.findViewById(R.id.tx_level_9);
        
        // 锁定关卡图标
        lockLevel1Icon = (ImageView) page1.findViewById(R.id.lock_level_1);
        lockLevel2Icon = (ImageView) page1.findViewById(R.id.lock_level_2);
        lockLevel3Icon = (ImageView) page1.findViewById(R.id.lock_level_3);
        lockLevel4Icon = (ImageView) page1.findViewById(R.id.lock_level_4);
        lockLevel5Icon = (ImageView) page1.findViewById(R.id.lock_level_5);
        lockLevel6Icon = (ImageView) page1.findViewById(R.id.lock_level_6);
        lockLevel7Icon = (ImageView) page2.findViewById(R.id.lock_level_7);
        lockLevel8Icon = (ImageView) page2.findViewById(R.id.lock_level_8);
        lockLevel9Icon = (ImageView) page2.findViewById(R.id.lock_level_9);
        
        // 按钮
        backButton = (Button) page1.findViewById(R.id.bt_back);
        level1Button = (Button) page1.findViewById(R.id.bt_level1);
        level2Button = (Button) page1.findViewById(R.id.bt_level2);
        level3Button = (Button) page1.findViewById(R.id.bt_level3);
        level4Button = (Button) page1.findViewById(R.id.bt_level4);
        level5Button = (Button) page1.findViewById(R.id.bt_level5);
        level6Button = (Button) page1.findViewById(R.id.bt_level6);
        backButton2 = (Button) page2.findViewById(R.id.bt_back2);
        level7Button = (Button) page2.findViewById(R.id.bt_level7);
        level8Button = (Button) page2.findViewById(R.id.bt_level8);
        level9Button = (Button) page2.findViewById(R.id.bt_level9);
        
        // 设置触摸事件
        backButton.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        level1Button.setOnClickListener(this);
        level2Button.setOnClickListener(this);
        level3Button.setOnClickListener(this);
        level4Button.setOnClickListener(this);
        level5Button.setOnClickListener(this);
        level6Button.setOnClickListener(this);
        level7Button.setOnClickListener(this);
        level8Button.setOnClickListener(this);
        level9Button.setOnClickListener(this);
        
        pager.setAdapter(new MyPagerAdapter(this, pages));
        // Starts on page1 rather than on the blank bumper at position 0.
        pager.setCurrentItem(1);
        
        // 屏幕尺寸
  	  	Display display = getWindowManager().getDefaultDisplay();
  	    float displayWidth = display.getWidth();
  	    // Button size follows screen width: a 1080 px wide display gives 453 px wide and (int)(453
  	    // * 0.8) = 362 px high.
  	    int levelButtonWidth = (int)(displayWidth * 0.42);
  	    int levelButtonHeight = (int)(levelButtonWidth * 0.8);         
  	    
  	    level1Button.setWidth(levelButtonWidth); level1Button.setHeight(levelButtonHeight);
  	    level2Button.setWidth(levelButtonWidth); level2Button.setHeight(levelButtonHeight);
  	    level3Button.setWidth(levelButtonWidth); level3Button.setHeight(levelButtonHeight);
  	    level4Button.setWidth(levelButtonWidth); level4Button.setHeight(levelButtonHeight);
  	    level5Button.setWidth(levelButtonWidth); level5Button.setHeight(levelButtonHeight);
  	    level6Button.setWidth(levelButtonWidth); level6Button.setHeight(levelButtonHeight);
  	    level7Button.setWidth(levelButtonWidth); level7Button.setHeight(levelButtonHeight);
  	    level8Button.setWidth(levelButtonWidth); level8Button.setHeight(levelButtonHeight);
  	    level9Button.setWidth(levelButtonWidth); level9Button.setHeight(levelButtonHeight);
  	    
  	    // 初始化进度管理
  	    progressStore = new GameProgress(this);
    }
	 
	 @Override
	 protected void onResume() {
	 	// After super, this logs the resume, requests the balance (answered later through
	 	// getUpdatePoints or getUpdatePointsFailed), and rereads all progress so that levels
	 	// solved in another screen show on return.
	 	super.onResume();
		 
	 	// 显示时发送Umeng统计
	 	MobclickAgent.onResume(this);
	 	// 查询积分余额
	 	AppConnect.getInstance(this).getPoints(this);
	 	
		// 显示文本
		level1Text.setText(progressStore.getSolvedCount(1) + "/40");
		level2Text.setText(progressStore.getSolvedCount(2) + "/40");
		level3Text.setText(progressStore.getSolvedCount(3) + "/40");
		level4Text.setText(progressStore.getSolvedCount(4) + "/40");
		level5Text.setText(progressStore.getSolvedCount(5) + "/40");
		level6Text.setText(progressStore.getSolvedCount(6) + "/40");
		level7Text.setText(progressStore.getSolvedCount(7) + "/40");
		level8Text.setText(progressStore.getSolvedCount(8) + "/40");
		level9Text.setText(progressStore.getSolvedCount(9) + "/40");
		
		// 锁定图标更新
		lockLevel1Icon.setVisibility(View.GONE);
		// Level 1's lock is always hidden, and level n+1's lock is hidden once level n has 40
		// solved; this method only hides icons and never shows them.
		if (progressStore.getSolvedCount(1) >= 40) {			
			lockLevel2Icon.setVisibility(View.GONE);
		}
		if (progressStore.getSolvedCount(2) >= 40) {			
			lockLevel3Icon.setVisibility(View.GONE);
		}
		if (progressStore.getSolvedCount(3) >= 40) {			
			lockLevel4Icon.setVisibility(View.GONE);
		}
		if (progressStore.getSolvedCount(4) >= 40) {			
			lockLevel5Icon.setVisibility(View.GONE);
		}
		if (progressStore.getSolvedCount(5) >= 40) {			
			lockLevel6Icon.setVisibility(View.GONE);
		}
		if (progressStore.getSolvedCount(6) >= 40) {			
			lockLevel7Icon.setVisibility(View.GONE);
		}
		if (progressStore.getSolvedCount(7) >= 40) {			
			lockLevel8Icon.setVisibility(View.GONE);
		}
		if (progressStore.getSolvedCount(8) >= 40) {			
			lockLevel9Icon.setVisibility(View.GONE);
		}
		 
		// 检查完成情况
		checkLevelCompletion();
	 }

	/**
	 * Scans indices 0 through 9 and rewards at most one level per call. The first level with 40
	 * solved and no reward flag is flagged, earns two items and gets a dialog, and the break
	 * leaves any other finished level to a later call. Example: levels 1 and 2 both just reached
	 * 40, so this call rewards 1 and a later call rewards 2.
	 */
	final void checkLevelCompletion () {
		// 轮循检查每个关卡的完成情况，如有完成需奖励处理
		for (int i = 0; i < 10; i++ ) {
			if (progressStore.isLevelRewarded(i) == false && progressStore.getSolvedCount(i) >= 40) {
				// 奖励
				progressStore.setLevelRewarded(i);
				// Read-modify-write of the stored item count: 5 items become 7.
				progressStore.setItemCount(progressStore.getItemCount() + 2);
				new AlertDialog.Builder(LevelSelectActivity2.this)
				.setTitle("过关啦~")
				.setMessage("恭喜您完成第" + i + "期内容，奖励小纸条x2！")
				.setPositiveButton("收下了", new LevelSelectRefreshListener(LevelSelectActivity2.this))
				.show();
			
				break;
			}
		}
	}

	// 将关卡标记为已解锁
	static void unlockLevel(LevelSelectActivity2 activity, int level) {
		// Sets the stored flag that onClick reads through isLevelUnlocked before passing it to
		// startLevel.
		activity.progressStore.setLevelUnlocked(level, true);
	}

	// 积分不足时提示去获取积分
	static void showNotEnoughPointsDialog(LevelSelectActivity2 activity) {
		// Not cancelable, so the dialog closes only through one of its two buttons.
		new AlertDialog.Builder(activity)
		.setTitle("积分不足")
		.setCancelable(false)
		.setMessage("是否去免费获取一些积分，仅需2分钟，海量积分等你拿")
		.setNeutralButton("稍后再说", new IdleDialogListener(activity))
		.setPositiveButton("立即获取", new AppOffersListener(activity))
		.show();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// 暂停时发送Umeng统计
		MobclickAgent.onPause(this);
	}
	
	/**
	 * The parameter shadows the field, hence this.points. Example: name "积分" and points 75 give
	 * pointsText "积分: 75". Views are updated only through the posted updateTask.
	 */
	public void getUpdatePoints(String name, int points) { 
		pointsLabel = name;
		pointsText = name + ": " + points;
		this.points = points;
		
		handler.post(updateTask);
    }
    
    /**
     * On failure only the text changes; points and pointsLabel keep their last values.
     */
    public void getUpdatePointsFailed(String error) { 
		pointsText = error;
		handler.post(updateTask);
    }
       
	 @Override
		public void onClick(View v) {
		final int menuId = v.getId();
		
		// Read once per click; when true it bypasses the predecessor check for levels 2–9, but
		// levels 4–9 still go through startLevel's unlock flag.
		boolean isAlwaysUnlock = progressStore.isAlwaysUnlocked();
		
		// Built up front but used only for levels 1–3; startLevel builds its own intent for levels
		// 4–9.
		Intent intent = new Intent(this, CalveraSelectActivity.class);
		Bundle bundle = new Bundle();
			
		switch (menuId) {

		// Level 1 is always open.
		case R.id.bt_level1:	
			bundle.putInt("level", 1);
			intent.putExtras(bundle);
			startActivity(intent);		
			break;
				
		case R.id.bt_level2:	
			// Levels 2 and 3 need only 40 solved in the previous level (or the always-unlock
			// flag); no points gate applies to them.
			if (progressStore.getSolvedCount(1) >= 40 || isAlwaysUnlock) {			
				bundle.putInt("level", 2);
				intent.putExtras(bundle);
				startActivity(intent);		
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}
			break;
		case R.id.bt_level3:	
			if (progressStore.getSolvedCount(2) >= 40 || isAlwaysUnlock) {			
				bundle.putInt("level", 3);
				intent.putExtras(bundle);
				startActivity(intent);		
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}
			break;
		case R.id.bt_level4:	
			// From level 4 on there is a second gate: the stored unlock flag decides in startLevel
			// whether the level opens or an unlock prompt appears.
			if (progressStore.getSolvedCount(3) >= 40 || isAlwaysUnlock) {		
				startLevel(4, progressStore.isLevelUnlocked(4));
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}
			break;
		case R.id.bt_level5:	
			if (progressStore.getSolvedCount(4) >= 40 || isAlwaysUnlock) {			
				startLevel(5, progressStore.isLevelUnlocked(5));
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}			
			break;		
		case R.id.bt_level6:	
			if (progressStore.getSolvedCount(5) >= 40 || isAlwaysUnlock) {
				startLevel(6, progressStore.isLevelUnlocked(6));
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}	
			break;	

		case R.id.bt_level7:	
			if (progressStore.getSolvedCount(6) >= 40 || isAlwaysUnlock) {		
				startLevel(7, progressStore.isLevelUnlocked(7));
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}	
			break;		
		case R.id.bt_level8:	
			if (progressStore.getSolvedCount(7) >= 40 || isAlwaysUnlock) {			
				startLevel(8, progressStore.isLevelUnlocked(8));
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}
			break;	

		case R.id.bt_level9:	
			if (progressStore.getSolvedCount(8) >= 40 || isAlwaysUnlock) {			
				startLevel(9, progressStore.isLevelUnlocked(9));
			} else {
				// 尚未解锁
				showNeedPreviousLevelDialog();
			}
			break;	
									
		// Each real page has its own back button, and both simply close the picker.
		case R.id.bt_back:	
			finish();
			break;
			
		case R.id.bt_back2:	
			finish();
			break;
		}
	 }

	/**
	 * isUnlocked carries the stored unlock flag for level. When it is false, paid channels get
	 * a 60-point unlock dialog that cannot be cancelled. Other channels only get the
	 * previous-level message, so the level stays closed there unless the flag is set.
	 */
	private void startLevel(int level, boolean isUnlocked) {
		if (isUnlocked) {
			Intent intent = new Intent(this, CalveraSelectActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("level", level);
			intent.putExtras(bundle);
			startActivity(intent);		
		} else {
			if (ChannelHelper.isPaidChannel(this)) {
			    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			  
			    builder.setTitle("提示");
			    builder.setMessage("您真是聪明绝伦，智勇双全。我们为您准备了更多更有趣的内容，不要再犹豫，马上解锁开始吧~~（需60积分解锁）");
			    builder.setCancelable(false);
			  
			    builder.setPositiveButton("立即解锁", new SpendPointsStartListener(this, level));
			    builder.setNeutralButton("查看积分", new ShopOpenListener(this));
			    builder.setNegativeButton("以后再说", new DismissDialogListener(this));

			    AlertDialog ad = builder.create();
			    ad.show();
								
			} else {
				showNeedPreviousLevelDialog();	
			}
		}		

	}

	/**
	 * Shared refusal shown both when the previous level has fewer than 40 solved and when
	 * startLevel finds no unlock on a non-paid channel.
	 */
	private void showNeedPreviousLevelDialog() {
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("需要先完成前面的关卡！")
		.setNeutralButton("知道了~", new PlaceholderDialogListener(this))
		.show();		
	}

	/**
	 * Keeps the bumper pages from staying selected: selecting position 0 jumps to 1, and selecting
	 * the last position jumps one back. With four pages, 0 goes to 1 and 3 goes to 2.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	
		final LevelSelectActivity2 activity;

		public MyOnPageChangeListener(LevelSelectActivity2 activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int state) {			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {			
		}

		@Override
		public void onPageSelected(int position) {
			if (position == 0) {			
				activity.pager.setCurrentItem(position + 1);			
			} else if (position == (activity.pages.size() - 1)) {			
				activity.pager.setCurrentItem(position - 1);			
			}			
		}
	}

	/**
	 * Serves the prebuilt page views, adding and removing the same view objects each time, so the
	 * widgets found in onCreate stay valid when the pager recycles a page.
	 */
	public static class MyPagerAdapter extends PagerAdapter {
	
		final LevelSelectActivity2 activity;
		public List pages;

		public MyPagerAdapter(LevelSelectActivity2 activity, List pages) {
			super();
			this.activity = activity;
			this.pages = pages;
		}

		//销毁position位置的界面  

		@Override
		public void destroyItem(View container, int position, Object object) {  

			((ViewPager) container).removeView((View) pages.get(position));  

		}  

		@Override  

		public void finishUpdate(View container) { }  

		//获取当前窗体界面数 

		@Override
		public int getCount() {  

		    // Four with the pages built in onCreate, bumpers included.
		    return pages.size();  

		}  

		//初始化position位置的界面 

		@Override
		public Object instantiateItem(View container, int position) {  

			((ViewPager) container).addView((View) pages.get(position), 0);    
		
		    // The page view itself is the key object, which isViewFromObject relies on.
		    return pages.get(position);  

	    }  

	    @Override 

		public boolean isViewFromObject(View view, Object object) {  

		    // Identity check, matching instantiateItem returning the view itself.
		    return view == object;  

		}  

	    @Override 

		public void restoreState(Parcelable state, ClassLoader loader) {  } 

		@Override 

		public Parcelable saveState() {  

		    // No pager state is saved, and restoreState ignores what it gets.
		    return null;  

		}  

		@Override  

		public void startUpdate(View container) {  };  
	}
}
