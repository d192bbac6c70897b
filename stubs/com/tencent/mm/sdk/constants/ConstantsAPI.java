// Stand-in for WeChat's SDK: the type numbers of its requests and answers.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
}
