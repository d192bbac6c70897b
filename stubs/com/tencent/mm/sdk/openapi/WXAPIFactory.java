// Stand-in for WeChat's SDK; WeChat, a sign-in, share and pay service, is not here. The API it creates
// stands for the WeChat app: sendReq logs each request and keeps it in sent; handleIntent hands the
// handler the BaseResp in the intent's extra "wx_resp", or the BaseReq in "wx_req".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				Log.i("WeChat", describe(req));
				sent.add(req);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Object resp = intent.getSerializableExtra("wx_resp");
				Object req = intent.getSerializableExtra("wx_req");
				if (resp != null) handler.onResp((BaseResp) resp);
				else if (req != null) handler.onReq((BaseReq) req);
				return resp != null || req != null;
			}
		};
	}

	static String describe(Object o) {
		StringBuilder s = new StringBuilder(o.getClass().getSimpleName()).append(" {");
		for (Field f : o.getClass().getFields()) {
			try {
				Object v = f.get(o);
				s.append(' ').append(f.getName()).append('=')
						.append(v != null && v.getClass().getName().startsWith("com.tencent") ? describe(v) : v);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return s.append(" }").toString();
	}
}
