// Stand-in for the WQ ad SDK (an ad service; not served here): with no ad network, an ad view is a
// plain coloured view that reports onWQAdReceived once it is shown in a window.
package com.wqmobile.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class WQAdView extends View {
	private String adSlotId;
	private String appId;
	private WQAdEventListener listener;

	public WQAdView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.YELLOW);
	}

	public void init(String adSlotId, String appId) {
		this.adSlotId = adSlotId;
		this.appId = appId;
		Log.i("WQMobile", "WQAdView.init adSlotId=" + adSlotId + " appId=" + appId);
	}

	public void setAdEventListener(WQAdEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null)
			listener.onWQAdReceived(this);
	}
}
