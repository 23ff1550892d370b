package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the usage-statistics service. There is no statistics server here, so it does nothing.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
