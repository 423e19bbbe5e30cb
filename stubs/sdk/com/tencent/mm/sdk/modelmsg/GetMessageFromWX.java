// Stand-in for the WeChat SDK (a sharing service; not served here): the answer to WeChat's request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class GetMessageFromWX {
	public static class Resp extends BaseResp {
		public WXMediaMessage message;
	}
}
