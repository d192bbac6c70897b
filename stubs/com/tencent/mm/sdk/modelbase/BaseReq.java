// Stand-in for WeChat's SDK: a request between the app and WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq implements java.io.Serializable {
	public String transaction;

	public abstract int getType();
}
