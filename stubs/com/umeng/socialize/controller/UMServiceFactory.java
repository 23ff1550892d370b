package com.umeng.socialize.controller;

/**
 * Stand-in for the share service: makes a share service.
 */
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return new UMSocialService();
    }
}
