package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the chat app's SDK. The link asks the package manager whether the chat app is
 * installed, and hands requests to it with an intent to its package.
 */
public class WXAPIFactory {
    public static final String PACKAGE = "com.tencent.mm";
    /** The extra that carries the chat app's response text in an intent from it. */
    public static final String EXTRA_RESPONSE = "wx_response";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean a() {
                try {
                    context.getPackageManager().getPackageInfo(PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean b() {
                // b() only repeats a() here. The SDK itself also checks that the installed chat
                // app's version supports the API.
                return a();
            }

            @Override
            public boolean a(j request) {
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE)
                        .putExtra("transaction", request.a)
                        .putExtra("scene", request.c_2)
                        .putExtra("image", request.b.mediaObject.imageData);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, f handler) {
                String text = intent.getStringExtra(EXTRA_RESPONSE);
                if (text == null) {
                    return false;
                }
                h response = new h();
                response.d = text;
                handler.a(response);
                return true;
            }
        };
    }
}
