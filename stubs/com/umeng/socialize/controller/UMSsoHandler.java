package com.umeng.socialize.controller;

import android.content.Intent;

/**
 * Stand-in for the share service: takes a sign-in's result. No sign-in is offered here.
 */
public interface UMSsoHandler {
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
