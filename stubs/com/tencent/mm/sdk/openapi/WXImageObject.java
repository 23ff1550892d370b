package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.platformtools.o;

/**
 * Stand-in for the chat app's SDK: an image message's content, as PNG bytes.
 */
public class WXImageObject {
    public final byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = o.a(bitmap);
    }
}
