package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the update service. There is no update server here, so it does nothing.
 */
public class UmengUpdateAgent {
    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }
}
