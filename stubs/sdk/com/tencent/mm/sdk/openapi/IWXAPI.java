// Stand-in for the WeChat SDK (a sharing service; not served here): the calls to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPI {
	boolean registerApp(String appId);
	boolean sendReq(BaseReq req);
	boolean sendResp(BaseResp resp);
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
