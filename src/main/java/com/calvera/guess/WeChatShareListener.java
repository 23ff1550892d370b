/*
 * Handles the custom share platform on the game screen. After two checks on the activity's wxApi,
 * it posts the share text and media through Umeng's social service, then sends a screenshot image
 * message through the WeChat SDK. The screenshot is taken with captureScreen only when
 * GameActivity has none cached.
 */
package com.calvera.guess;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.j;
import com.tencent.mm.sdk.platformtools.o;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.OnCustomPlatformClickListener;
import com.umeng.socialize.media.UMRichMedia;
import com.umeng.socialize.media.UMediaObject;

final class WeChatShareListener implements OnCustomPlatformClickListener {
	final GameActivity activity;
	
	WeChatShareListener(GameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(CustomPlatform platform, String shareContent,
			UMediaObject media) {
		
		// When a() returns false the first toast is shown and nothing is sent; when b() returns
		// false the second toast is shown instead.
		if (!activity.wxApi.a()) {
			Toast.makeText(activity.context, "你还没有安装微信",
					Toast.LENGTH_SHORT).show();
		} else if (!activity.wxApi.b()) {
			Toast.makeText(activity.context, "你安装的微信版本不支持当前API",
					Toast.LENGTH_SHORT).show();
		} else {
			// 微信朋友圈
			UMSocialService weixinCircleController = UMServiceFactory
					.getUMSocialService("朋友圈", RequestType.ANALYTICS);

			// 设置分享内容
			UMShareMsg shareMsg = new UMShareMsg();
			shareMsg.text = shareContent;
			shareMsg.setMediaData(UMRichMedia.toUMRichMedia(media));
			// The Umeng post is issued before the WeChat image request, so one tap issues both.
			weixinCircleController.postShareByCustomPlatform(activity.context,
					null, "wxsession", shareMsg, null);

			// captureScreen must fill activity.screenshot before WXImageObject and
			// createScaledBitmap read it.
			if (activity.screenshot == null) {
				activity.captureScreen();
			}

			WXImageObject imgObj = new WXImageObject(activity.screenshot);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			if (activity.screenshot == null) {
				activity.captureScreen();
			}

			// Scales the screenshot to 120 by 200 pixels with filtering to make the thumbnail.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(activity.screenshot,
					120, 200, true);
			msg.thumbData = o.a(thumbBmp);
			j req = new j();

			req.a = GameActivity.buildTransaction("img");

			req.b = msg;
			req.c_2 = 1;
			activity.wxApi.a(req);
		}
	}
}
