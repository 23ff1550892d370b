package com.umeng.socialize.bean;

import com.umeng.socialize.controller.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share service: the share targets that the share list offers.
 */
public class SocializeConfig {
    public final List<CustomPlatform> customPlatforms = new ArrayList<CustomPlatform>();

    public void setShareMail(boolean shareMail) {
    }

    public void setShareSms(boolean shareSms) {
    }

    public void addCustomPlatform(CustomPlatform platform) {
        customPlatforms.add(platform);
    }

    /**
     * There is no Sina sign-in here.
     */
    public UMSsoHandler getSinaSsoHandler() {
        return null;
    }
}
