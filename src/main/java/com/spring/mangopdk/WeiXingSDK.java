/*
 * Builds WeChat share messages and pay requests and sends each one through the API held in
 * WxLogin.WXapi, so that field must already hold it. Text, image-path and web-page shares each
 * fill a WXMediaMessage and pass it to send, which wraps it with the target scene. payWX instead
 * builds a PayReq from a JSON string.
 */
package com.spring.mangopdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class WeiXingSDK {

	public void shareText(String text, int scene) {
		WXTextObject textObject = new WXTextObject();
		textObject.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = text;
		send(msg, scene);
	}

	public void shareImg(String path, int scene) {
		WXImageObject imageObject = new WXImageObject();
		imageObject.imagePath = path;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;
		send(msg, scene);
	}

	public void shareUrl(String url, String title, String desc, int scene, Context context) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.title = title;
		msg.description = desc;
		// The thumbnail is the app icon, re-encoded as PNG; PNG is lossless, so the quality value
		// 100 has no effect.
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
		msg.thumbData = out.toByteArray();
		send(msg, scene);
	}

	private void send(WXMediaMessage msg, int scene) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id, so two sends in the same
		// millisecond share one id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;
		WxLogin.WXapi.sendReq(req);
	}

	public void payWX(String data) {
		// A missing key or malformed JSON lands in the catch and is logged under PAY_GET, and then
		// no request is sent.
		try {
			JSONObject json = new JSONObject(data);
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");
			WxLogin.WXapi.sendReq(req);
		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
		}
	}
}
