// Stand-in for MagicWindow's SDK: what a link route runs.
package com.zxinsight.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
	void execute(Map<String, String> paramMap, Uri uri, Context context);
}
