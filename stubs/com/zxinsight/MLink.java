// Stand-in for MagicWindow's SDK: routes a link by its key (the link's host) to the callback registered
// under it, else to the default one. Deferred links live on MagicWindow's server, which is not here.
package com.zxinsight;

import android.content.Context;
import android.net.Uri;

import com.zxinsight.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {
	static MLink instance;
	private final Context context;
	private final Map<String, MLinkCallback> routes = new HashMap<String, MLinkCallback>();
	private MLinkCallback defaultRoute;

	private MLink(Context context) {
		this.context = context;
	}

	public static MLink getInstance(Context context) {
		if (instance == null) instance = new MLink(context.getApplicationContext());
		return instance;
	}

	public void register(String key, MLinkCallback callback) {
		routes.put(key, callback);
	}

	public void registerDefault(MLinkCallback callback) {
		defaultRoute = callback;
	}

	public void router(Uri uri) {
		Map<String, String> params = new HashMap<String, String>();
		for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
		MLinkCallback callback = routes.get(uri.getHost());
		if (callback == null) callback = defaultRoute;
		if (callback != null) callback.execute(params, uri, context);
	}

	public void deferredRouter() {
	}

	public void checkYYB() {
	}
}
