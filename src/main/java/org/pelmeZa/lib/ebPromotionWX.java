/*
 * Shares web pages to WeChat and answers its requests through the WeChat SDK, and reports results
 * to native code. The constructor creates the API and stores itself in a static field. The static
 * wrappers called from native code therefore reach the latest instance and do nothing before one
 * exists. Both the send and the respond paths load an asset image, scale it to a 150-pixel square
 * PNG thumbnail, and wrap it with the title, description and URL in a web-page message.
 * handleIntent passes incoming intents to the SDK so that onReq and onResp fire.
 */
package org.pelmeZa.lib;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ebPromotionWX implements IWXAPIEventHandler {

	private static final int THUMB_SIZE = 150;
	/**
	 * Set by the constructor. Every static method checks it, so calls made before construction are
	 * dropped.
	 */
	private static ebPromotionWX self = null;

	public static void registerApp(String id) {
		if (self != null) {
			self.registerMyApp(id);
		}
	}

	private IWXAPI api;

	public ebPromotionWX(Context context) {
		self = this;
		api = WXAPIFactory.createWXAPI(context, null);
	}

	/**
	 * Read only by sendMyAppContent; changeScene sets it for later requests.
	 */
	private int scene = 1;

	public void changeMyScene(int scene) {
		this.scene = scene;
	}

	public static void changeScene(int scene) {
		if (self != null) {
			self.changeMyScene(scene);
		}
	}

	/**
	 * PNG is lossless, so the quality of 100 is ignored. With needRecycle set, the bitmap is
	 * unusable afterwards.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public void respondMyAppContext(String title, String description,
			String imagePath, String url) throws IOException {
		AssetManager asset = Cocos2dxHelper.getAssetManager();
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// A missing asset path throws IOException to the caller. The stream is closed before
		// scaling.
		InputStream image = asset.open(imagePath);
		Bitmap bmp = BitmapFactory.decodeStream(image);
		image.close();
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		// An image already of thumbnail size comes back as the same bitmap.
		if (thumbBmp != bmp)
			bmp.recycle();
		msg.title = title;
		msg.description = description;
		msg.thumbData = bmpToByteArray(thumbBmp, true); // 设置缩略图

		// A Resp rather than a Req: this answers a pending message request from WeChat, so no
		// scene is set.
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		resp.message = msg;
		resp.transaction = "webpage";

		api.sendResp(resp);
	}
	
	public static void respondAppContext(String title, String description,
			String imagePath, String url) throws IOException {
		if (self != null) {
			self.respondMyAppContext(title, description, imagePath, url);
		}
	}
	
	public void sendMyAppContent(String title, String description,
			String imagePath, String url) throws IOException {
		AssetManager asset = Cocos2dxHelper.getAssetManager();
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		InputStream image = asset.open(imagePath);
		Bitmap bmp = BitmapFactory.decodeStream(image);
		image.close();
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		// An image already of thumbnail size comes back as the same bitmap.
		if (thumbBmp != bmp)
			bmp.recycle();
		msg.title = title;
		msg.description = description;
		msg.thumbData = bmpToByteArray(thumbBmp, true); // 设置缩略图

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage";
		req.message = msg;
		// Uses whatever scene changeScene last set.
		req.scene = scene;
		api.sendReq(req);
	}
	
	public static void sendAppContext(String title, String description,
			String imagePath, String url) throws IOException {
		if (self != null) {
			self.sendMyAppContent(title, description, imagePath, url);
		}
	}

	/**
	 * Must receive the intents WeChat delivers, so the SDK can dispatch them to onReq or onResp on
	 * this instance.
	 */
	public static void handleIntent(Intent intent) {
		if (self != null) {
			self.api.handleIntent(intent, self);
		}
	}

	public void registerMyApp(String id) {
		if (api != null) {
			api.registerApp(id);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3: // message request coming from WeChat
			requestResult();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK counts as success. Cancel, denial and every other code report false.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			responseResult(true);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			responseResult(false);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			responseResult(false);
			break;
		default:
			responseResult(false);
			break;
		}
	}

	/**
	 * Implemented in native code and called from onResp and onReq.
	 */
	public static native void responseResult(boolean success);
	public static native void requestResult();
}
