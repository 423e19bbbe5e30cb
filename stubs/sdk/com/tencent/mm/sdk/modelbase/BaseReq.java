// Stand-in for the WeChat SDK (a sharing service; not served here): a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
