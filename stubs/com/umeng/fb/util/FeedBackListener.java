package com.umeng.fb.util;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the feedback service: hears when the feedback form is sent or reset.
 */
public interface FeedBackListener {
    void onResetFB(Activity activity, Map map0, Map map1);

    void onSubmitFB(Activity activity);
}
