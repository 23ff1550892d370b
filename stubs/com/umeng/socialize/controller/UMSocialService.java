package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.media.UMediaObject;

/**
 * Stand-in for the share service. The share list offers the custom platforms of the config, and
 * picking one hands the share content and media to that platform's click listener. There is no
 * share server, so posting does nothing.
 */
public class UMSocialService {
    private SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMediaObject shareMedia;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setConfig(SocializeConfig config) {
        this.config = config;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMediaObject shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void openShare(Activity activity, boolean forceSso) {
        // Only the config's custom platforms are listed here. The share service's own board also
        // lists its built-in platforms.
        final CustomPlatform[] platforms = config.customPlatforms.toArray(new CustomPlatform[0]);
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name;
        }
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomPlatform platform = platforms[which];
                platform.clickListener.onClick(platform, shareContent, shareMedia);
            }
        }).show();
    }

    public void postShareByCustomPlatform(Context context, String uid, String platform, UMShareMsg msg, Object listener) {
    }
}
