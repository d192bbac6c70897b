// Stand-in for MagicWindow's SDK: Session, its analytics, only logs.
package com.zxinsight;

import android.content.Context;
import android.util.Log;

public class Session {
	public static void onResume(Context context) {
		Log.i("MLink", "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MLink", "pause " + context.getClass().getSimpleName());
	}
}
