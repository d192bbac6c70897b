/*
 * On create, reports the app id to Unity's weixing method and creates and registers WXapi from
 * PartnerConfig.WxAppId. It then sends a SendAuth request with scope snsapi_userinfo and finishes
 * immediately.
 */
package com.spring.mangopdk;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WxLogin extends Activity {
	public static IWXAPI WXapi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 loginWX() ;
 		finish();
	}

	
	public void loginWX() {    
		UnityPlayer.UnitySendMessage("PurchaseManager", "weixing", PartnerConfig.WxAppId);
	 
		WXapi = WXAPIFactory.createWXAPI(this, PartnerConfig.WxAppId, true); 
		WXapi.registerApp(PartnerConfig.WxAppId);
		
	     SendAuth.Req req = new SendAuth.Req();    
	     req.scope = "snsapi_userinfo" ;    
	     req.state = "wechat_sdk_demo" ;   
	     WXapi.sendReq(req);   
	} 
	
}
