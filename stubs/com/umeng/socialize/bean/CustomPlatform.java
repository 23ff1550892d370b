package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Stand-in for the share service: an entry of the share list that the app handles itself.
 */
public class CustomPlatform {
    public final String name;
    public final int icon;
    public SocializeListeners.OnCustomPlatformClickListener clickListener;

    public CustomPlatform(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
