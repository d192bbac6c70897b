/*
 * Handles WeChat SDK callbacks and forwards their results to Unity objects through
 * UnitySendMessage. onCreate builds the shared api and passes it the launching intent, and
 * onNewIntent does the same for later intents; the SDK then calls onReq or onResp. Each response
 * is reported to PurchaseManager, and a successful auth response sends its code to
 * getWxCodeCallBack, while failures send "-1". Every path finishes the activity.
 */
package com.spring.mangopdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.spring.mangopdk.PartnerConfig;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Static and reassigned on each onCreate; onNewIntent relies on it already being set.
	 */
	public static IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, PartnerConfig.WxAppId, false);
		api.registerApp(PartnerConfig.WxAppId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the newest intent rather than the launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		UnityPlayer.UnitySendMessage("PurchaseManager", "weixing", "req="+req.getType());
		// With only a default branch, every request type closes the activity.
		switch (req.getType()) {
		default:
			finish();
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		UnityPlayer.UnitySendMessage("PurchaseManager", "weixing", "resq"+resp.errCode);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				String code=((SendAuth.Resp)resp).code;
				UnityPlayer.UnitySendMessage("(WeiXingSDk)", "getWxCodeCallBack", code);
				finish();
				break;
			default:
				finish();
				break;
			}

			break;
		// Denial and cancel send "-1" whatever the response type.
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			UnityPlayer.UnitySendMessage("(WeiXingSDk)", "getWxCodeCallBack", "-1");
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			UnityPlayer.UnitySendMessage("(WeiXingSDk)", "getWxCodeCallBack", "-1");
			finish();
			break;
		// Any other error code on an auth response also reports "-1" to getWxCodeCallBack.
		default:
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH)
				UnityPlayer.UnitySendMessage("(WeiXingSDk)", "getWxCodeCallBack", "-1");
			finish();
			break;
		}
	}

}
