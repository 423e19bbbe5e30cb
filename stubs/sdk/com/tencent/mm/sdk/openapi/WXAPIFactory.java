// Stand-in for the WeChat SDK and app (a sharing service; not served here). Its IWXAPI keeps the
// registered app id, logs and keeps what is sent, and turns an Intent that carries a request (extra
// "type") or a response (extra "errCode") into a call of the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	/** Every request and response sent, oldest first. */
	public static final List<Object> sent = new ArrayList<Object>();

	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			private String registeredId = appId;

			public boolean registerApp(String id) {
				registeredId = id;
				Log.i("WeChat", "registerApp " + id);
				return true;
			}

			public boolean sendReq(BaseReq req) {
				// The WeChat SDK sends any kind of request; this stub casts to
				// SendMessageToWX.Req, so any other kind throws ClassCastException.
				return send(req, ((SendMessageToWX.Req) req).message, "scene=" + ((SendMessageToWX.Req) req).scene);
			}

			public boolean sendResp(BaseResp resp) {
				// Likewise, this stub takes only a GetMessageFromWX.Resp, where the SDK takes any
				// response.
				return send(resp, ((GetMessageFromWX.Resp) resp).message, "response");
			}

			private boolean send(Object sending, WXMediaMessage message, String to) {
				Log.i("WeChat", "app " + registeredId + " sends " + to + " title=" + message.title + " url="
						+ message.mediaObject.webpageUrl + " thumb=" + message.thumbData.length + " bytes");
				sent.add(sending);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra("type")) {
					final int type = intent.getIntExtra("type", 0);
					handler.onReq(new BaseReq() {
						public int getType() {
							return type;
						}
					});
				} else if (intent.hasExtra("errCode")) {
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra("errCode", 0);
					handler.onResp(resp);
				} else {
					return false;
				}
				return true;
			}
		};
	}
}
