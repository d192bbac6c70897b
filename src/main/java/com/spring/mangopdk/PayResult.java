/*
 * Pulls the status code out of Alipay's semicolon-separated answer string and keeps only the
 * resultStatus part. An empty or null answer leaves the status null.
 */
package com.spring.mangopdk;

import android.text.TextUtils;

public class PayResult {
	private String resultStatus;

	// rawResult is Alipay's answer: resultStatus={...};memo={...};result={...}
	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;

		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// For the piece "resultStatus={9000}", the value runs from just after "={" to the last
		// "}", which gives "9000".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
