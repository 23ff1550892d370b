/*
 * Shares to a custom platform in two steps: after two checks on the activity's API object, it
 * posts the text and media through the social service, then sends the activity's screenshot as an
 * image message through that same API object.
 */
package com.calvera.guess;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMRichMedia;
import com.umeng.socialize.media.UMediaObject;

final class ShareCustomPlatformListener implements SocializeListeners.OnCustomPlatformClickListener {
    final GameActivity activity;

    ShareCustomPlatformListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CustomPlatform platform, String shareContent, UMediaObject mediaObject) {
        // A failing check shows its own toast and returns before anything is posted or sent.
        if (!activity.wxApi.a()) {
            Toast.makeText(activity.context, "你还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activity.wxApi.b()) {
            Toast.makeText(activity.context, "你安装的微信版本不支持当前API", Toast.LENGTH_SHORT).show();
            return;
        }

        // The text and media are posted under the wxsession platform name before any screenshot
        // work starts.
        UMSocialService contentService = UMServiceFactory.getUMSocialService("weixin", RequestType.ANALYTICS);
        UMShareMsg payload = new UMShareMsg();
        payload.text = shareContent;
        payload.setMediaData(UMRichMedia.toUMRichMedia(mediaObject));
        contentService.postShareByCustomPlatform(activity.context, null, "wxsession", payload, null);

        // captureScreen is called only when screenshot is null; otherwise the existing bitmap is
        // sent as it is.
        if (activity.screenshot == null) {
            activity.captureScreen();
        }

        WXImageObject weixinObj = new WXImageObject(activity.screenshot);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = weixinObj;
        // The thumbnail is a filtered 120 by 200 copy, while the full screenshot stays as the
        // message image.
        msg.thumbData = com.tencent.mm.sdk.platformtools.o.a(
                Bitmap.createScaledBitmap(activity.screenshot, 120, 200, true));

        com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
        req.a = GameActivity.buildTransaction("img");
        req.b = msg;
        req.c_2 = 0;
        activity.wxApi.a(req);
    }
}
