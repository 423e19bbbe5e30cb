// Stand-in for the Baidu ad SDK (an ad service; not served here): with no ad network, an ad view is a
// plain coloured view that reports onAdReady once it is shown in a window.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static String appSid;
	private static String appSec;
	private AdViewListener listener;

	public AdView(Context context, AdSize size, String tag) {
		super(context);
		setBackgroundColor(size == AdSize.Banner ? Color.BLUE : Color.CYAN);
		Log.i("BaiduMobAds", "AdView " + size + " tag=" + tag + " appSid=" + appSid);
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null)
			listener.onAdReady(this);
	}
}
