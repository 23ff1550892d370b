package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the chat app's SDK: the link to the chat app. a() tells whether the app is
 * installed, b() whether it takes this API, a(j) sends it a request.
 */
public interface IWXAPI {
    boolean a();

    boolean b();

    boolean a(j request);

    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, f handler);
}
