// Stand-in for MagicWindow's SDK: the settings that start it.
package com.zxinsight;

import android.content.Context;

public class MWConfiguration {
	final Context context;

	public MWConfiguration(Context context) {
		this.context = context;
	}
}
