// Stand-in for WeChat's SDK: WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp implements java.io.Serializable {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public abstract int getType();
}
