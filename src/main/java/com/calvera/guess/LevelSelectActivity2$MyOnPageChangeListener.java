package com.calvera.guess;

import android.support.v4.view.ViewPager;

public class LevelSelectActivity2$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final LevelSelectActivity2 activity;

	public LevelSelectActivity2$MyOnPageChangeListener(LevelSelectActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {			
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {			
	}

	/**
	 * Pages 0 and the last page are blank edges. Landing on one moves back to its neighbour, so
	 * swiping past page1 or page2 springs back.
	 */
	@Override
	public void onPageSelected(int arg0) {
		if (arg0 == 0) {			
			activity.pager.setCurrentItem(arg0 + 1);			
		} else if (arg0 == (activity.pages.size() - 1)) {			
			activity.pager.setCurrentItem(arg0 - 1);			
		}			
	}
}
