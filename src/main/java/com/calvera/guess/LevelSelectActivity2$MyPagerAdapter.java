package com.calvera.guess;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Serves the fixed views in pages, and each view doubles as its own key object.
 */
public class LevelSelectActivity2$MyPagerAdapter extends PagerAdapter {
	
	final LevelSelectActivity2 activity;
	public List pages;

	public LevelSelectActivity2$MyPagerAdapter(LevelSelectActivity2 activity, List pages) {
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

	    return pages.size();  

	}  

	//初始化position位置的界面 

	@Override
	public Object instantiateItem(View container, int position) {  

		((ViewPager) container).addView((View) pages.get(position), 0);    
		
	    // The returned view is the key that isViewFromObject compares by identity.
	    return pages.get(position);  

    }  

    @Override 

	public boolean isViewFromObject(View arg0, Object arg1) {  

	    return arg0 == arg1;  

	}  

    @Override 

	public void restoreState(Parcelable state, ClassLoader loader) {  } 

	@Override 

	public Parcelable saveState() {  

	    // Nothing is saved and restoreState ignores its input, so adapter state is not carried
	    // across recreation.
	    return null;  

	}  

	@Override  

	public void startUpdate(View container) {  };  
}
