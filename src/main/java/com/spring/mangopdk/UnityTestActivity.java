/*
 * Unity player activity whose public methods are called from the game; results go back to the
 * PurchaseManager object through UnityPlayer.UnitySendMessage. onCreate sets up MagicWindowSDK and
 * deep-link routing. The payment and WeChat calls pass data through PartnerConfig static fields or
 * start PayDemoActivity and WxLogin. Battery level and network type live in static fields read by
 * getBattery and NetworkInfo. The battery receiver is registered only between onResume and
 * onPause.
 */
package com.spring.mangopdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zxinsight.MLink;
import com.zxinsight.MWConfiguration;
import com.zxinsight.MagicWindowSDK;
import com.zxinsight.Session;
import com.zxinsight.mlink.MLinkCallback;

import java.util.Map;

import org.json.JSONObject;

public class UnityTestActivity extends UnityPlayerActivity { 
	private Context mContext = null;
	/**
	 * Last value of the "level" extra from ACTION_BATTERY_CHANGED; it stays 0 until the first
	 * broadcast arrives.
	 */
	public static int batteryLevel = 0;
	/**
	 * 0, 1 or 2 as set by checkNetworkInfo; it is 0 until that method first runs.
	 */
	public static int networkType = 0;
	
    @Override      
    public void onCreate(Bundle savedInstanceState) {      
        super.onCreate(savedInstanceState);          
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        MWConfiguration config = new MWConfiguration(this);
        MagicWindowSDK.initSDK(config); 
        // Link callbacks are registered before the launch Uri is routed and before deferredRouter
        // runs.
        register(this);
        Uri mLink = getIntent().getData();
        if(mLink != null) MLink.getInstance(this).router(mLink);
    	MLink.getInstance(this).deferredRouter();
        
    	// mContext is set only here, so zhifubaoPay, getWxCode and shareUrl need onCreate to have
    	// finished.
    	mContext = this;
    } 
 

	private void register(Context appContext) {
		MLink.getInstance(appContext).registerDefault(new MLinkCallback() {

			@Override
			public void execute(Map<String, String> paramMap, Uri uri, Context context) {

			}
		});

		// Turns the params of a "spl_lmqp" link into a JSON object of strings and sends it to
		// mLinkUri. For example, {id=5} becomes {"id":"5"}. A null map sends nothing, and JSON
		// errors are only printed.
		MLink.getInstance(appContext).register("spl_lmqp", new MLinkCallback() {

			@Override
			public void execute(Map<String, String> paramMap, Uri uri, Context context) {
				try
				{
					if(paramMap!=null)
					{
						JSONObject json = new JSONObject();
						for (Map.Entry<String, String> entry : paramMap.entrySet()) {  
							 json.put(entry.getKey(), entry.getValue());
				       }  
						 UnityPlayer.UnitySendMessage("PurchaseManager", "mLinkUri",json.toString());
					}
				}
				 catch (Exception e) {
					 e.printStackTrace();

				 }
			}
		});

		
	}

	public void zhifubaoPay(String data) {
		// Must be set before startActivity, because PayDemoActivity reads it in onCreate.
		PartnerConfig.data = data;
		Intent intent = new Intent(mContext, PayDemoActivity.class);
		this.startActivity(intent);
	}
	
	public void setWxParameter(String wxAppId) {
		PartnerConfig.WxAppId = wxAppId;
		// Creates and registers the shared WXapi; WxLogin.loginWX recreates it from the same app
		// id.
		WxLogin.WXapi = WXAPIFactory.createWXAPI(this, PartnerConfig.WxAppId, true);
		WxLogin.WXapi.registerApp(PartnerConfig.WxAppId);
	}

	/**
	 * The argument is ignored.
	 */
	public void getWxCode(String ddd) {

		Intent intent = new Intent(mContext, WxLogin.class);
		this.startActivity(intent);

	}
	
	public void shareText(String type,String text) {
		// type must be a decimal integer, such as "0" or "1"; otherwise parseInt throws
		// NumberFormatException out to the caller.
		int scene = Integer.parseInt(type);
		WeiXingSDK weiXingSDK = new WeiXingSDK();
		weiXingSDK.shareText(text, scene);
		
	}
	
	public void shareImg(String type,String path) {
		int scene = Integer.parseInt(type);
		WeiXingSDK weiXingSDK = new WeiXingSDK();
		weiXingSDK.shareImg(path, scene);

	}
	
	public void shareUrl(String type,String url, String title, String desc) {
		int scene = Integer.parseInt(type);
		WeiXingSDK weiXingSDK = new WeiXingSDK();
		weiXingSDK.shareUrl(url, title, desc, scene,mContext);
	}
	
	public void WxPay( String data) {
		PartnerConfig.data = data;
		WeiXingSDK weiXingSDK = new WeiXingSDK();
		weiXingSDK.payWX(data);
	}

	
	public static int getBattery()
	{
		return  batteryLevel;
	}
	
	public int NetworkInfo()
	{
		return networkType;
	}
    
	@Override
	public void onResume() {
		super.onResume();
		Session.onResume(this);
		
		// The battery broadcast is sticky, so registering delivers the current level at once.
		registerReceiver(mBatteryInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
	}

	@Override
	public void onPause() {
		super.onPause();
		Session.onPause(this);
		
		unregisterReceiver(mBatteryInfoReceiver);
	}
 
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent with data goes through the SDK's MLink router; without data, checkYYB runs
		// instead.
		Uri mLink = intent.getData();
		if(mLink != null)
		{
			MagicWindowSDK.getMLink().router(mLink);
		}else{
			MLink.getInstance(this).checkYYB();
		}
	}
	

	private BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        String action = intent.getAction();  
	        if(Intent.ACTION_BATTERY_CHANGED.equals(action)){  
	        	batteryLevel = intent.getIntExtra("level", 0);
	        }  
	    }  
	};  

	/**
	 * Returns true only when an active network exists and reports isAvailable.
	 */
	public boolean goodNet() {
		boolean isgood = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        if ( (networkinfo ==null) || ! networkinfo.isAvailable())
        {
        	isgood = false;
        }
        else 
        {
        	isgood =  true;
        }
		return isgood;
	}
	
	// Reports the connection type to Unity: "0" none, "1" Wi-Fi, "2" mobile.
	public void checkNetworkInfo(String data) { 

	    ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkinfo = conMan.getActiveNetworkInfo();
        if ( (networkinfo ==null) || ! networkinfo.isAvailable())
        {
        	 networkType = 0;
        	 UnityPlayer.UnitySendMessage("PurchaseManager", "servceType","0");
        	return;
        }
	    // Wi-Fi is checked first, so it wins when both are up. If the active network is neither
	    // type, nothing is sent and networkType keeps its old value. The data argument is ignored.
	    NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(wifi != null && wifi.isConnectedOrConnecting()){
        	networkType = 1;
        	UnityPlayer.UnitySendMessage("PurchaseManager", "servceType","1");
        } 
        else if(mobile != null && mobile.isConnectedOrConnecting()){
        	networkType = 2;
        	UnityPlayer.UnitySendMessage("PurchaseManager", "servceType","2");
        } 
	 }
	
}
