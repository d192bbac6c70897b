// Stand-in for MagicWindow's SDK: starts it and hands out the app's one MLink.
package com.zxinsight;

public class MagicWindowSDK {
	public static void initSDK(MWConfiguration config) {
		MLink.getInstance(config.context);
	}

	public static MLink getMLink() {
		return MLink.instance;
	}
}
