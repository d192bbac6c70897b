/*
 * Runs a payment through PayTask and reports the outcome to the Unity object PurchaseManager
 * through its PayZhifubao method. onCreate calls pay, which builds an order string from the JSON
 * left in PartnerConfig.data. It runs the blocking PayTask.pay call on a worker thread and posts
 * the result string to mHandler. The handler parses the result with PayResult, finishes the
 * activity and sends "0" or "1". PartnerConfig.data must be set before this activity starts.
 */
package com.spring.mangopdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class PayDemoActivity extends Activity {
	
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * The no-argument Handler is created while the activity is constructed on the main thread, so
	 * it binds to the main looper and handleMessage runs where finish and Toast must be called.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// Only status "9000" sends "0". "8000", any other status and any other message
				// code all send "1", and "8000" also shows a toast saying the result is being
				// confirmed.
				if (TextUtils.equals(resultStatus, "9000")) {
					
					PayDemoActivity.this.finish();
					UnityPlayer.UnitySendMessage("PurchaseManager", "PayZhifubao","0");
				} else if (TextUtils.equals(resultStatus, "8000")) {
					PayDemoActivity.this.finish();
					UnityPlayer.UnitySendMessage("PurchaseManager", "PayZhifubao","1");
					Toast.makeText(PayDemoActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					PayDemoActivity.this.finish();
					UnityPlayer.UnitySendMessage("PurchaseManager", "PayZhifubao","1");

				}
				break;
			}
			default:
				PayDemoActivity.this.finish();
				UnityPlayer.UnitySendMessage("PurchaseManager", "PayZhifubao","1");
				break;
			}
		};
	}; 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_service_binding);
		pay();
	}
	
	public void pay() {
		String payInfo = getOrderInfo();
		
		Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					PayTask alipay = new PayTask(PayDemoActivity.this);
					// pay blocks until a result string comes back, which is why it runs on this
					// worker thread instead of the main thread.
					String result = alipay.pay(payInfo, true);
										
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	public void getSDKVersion() {
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts H5PayDemoActivity with a fixed address passed as the "url" extra.
	 */
	public void h5Pay(View v) {
		Intent intent = new Intent(this, H5PayDemoActivity.class);
		Bundle extras = new Bundle();
		String url = "http://m.meituan.com";
		extras.putString("url", url);
		intent.putExtras(extras);
		startActivity(intent);
	}

	/**
	 * Reads thirteen keys from PartnerConfig.data with getString, so invalid JSON or any missing
	 * key throws, and the method then logs and returns null. Each value is wrapped in double
	 * quotes and joined with & in a fixed order ending with sign and sign_type. For example,
	 * {"partner":"p1",...} gives partner="p1"&seller_id="...".
	 */
	private String getOrderInfo() {
		String orderInfo = null;
		try {
			JSONObject json = new JSONObject(  
                    PartnerConfig.data);  
            String partner = json.getString("partner");
            String seller_id = json.getString("seller_id");
            String outtradeno = json.getString("out_trade_no");
            String subject = json.getString("subject");
            String body = json.getString("body");
            String totalfee = json.getString("total_fee");
            String notifyurl = json.getString("notify_url");
            String service = json.getString("service");
            String paymenttype = json.getString("payment_type");
            String inputcharset = json.getString("_input_charset");
            String itbpay = json.getString("it_b_pay");
            String sign = json.getString("sign");
            String signtype = json.getString("sign_type");
			orderInfo = "partner=" + "\"" + partner + "\"";
			orderInfo += "&seller_id=" + "\"" + seller_id + "\"";
			orderInfo += "&out_trade_no=" + "\"" + outtradeno + "\"";
			orderInfo += "&subject=" + "\"" + subject + "\"";
			orderInfo += "&body=" + "\"" + body + "\"";
			orderInfo += "&total_fee=" + "\"" + totalfee + "\"";
			orderInfo += "&notify_url=" + "\"" + notifyurl + "\"";
			orderInfo += "&service=" + "\"" + service + "\"";
			orderInfo += "&payment_type=" + "\"" + paymenttype + "\"";
			orderInfo += "&_input_charset=" + "\"" + inputcharset + "\"";
			orderInfo += "&it_b_pay=" + "\"" + itbpay + "\"";
			orderInfo += "&sign=" + "\"" + sign + "\"";
			orderInfo += "&sign_type=" + "\"" + signtype + "\"";

		} catch (Exception e) {
			Log.e("PAY_GET", "异常："+e.getMessage());
			orderInfo = null;
		}

		return orderInfo;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the same "1" as a failed payment before finishing, so Unity always gets a
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UnityPlayer.UnitySendMessage("PurchaseManager", "PayZhifubao","1");
			finish();
			return true;
		}
		return false;
	}

	
}
