// Stand-in for Alipay's billing SDK, which is not here: every order stays unpaid (6001, cancelled), an
// empty order is refused (4001), and only a test may set another answer in resultStatus.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class PayTask {
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		Log.i("PayTask", "order: " + orderInfo);
		String status = TextUtils.isEmpty(orderInfo) ? "4001" : resultStatus;
		return "resultStatus={" + status + "};memo={};result={" + (orderInfo == null ? "" : orderInfo) + "}";
	}

	public String getVersion() {
		return "stand-in 1.0";
	}
}
