package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.media.UMediaObject;

/**
 * Stand-in for the share service: its listener types.
 */
public class SocializeListeners {
    public interface OnCustomPlatformClickListener {
        void onClick(CustomPlatform platform, String shareContent, UMediaObject media);
    }
}
