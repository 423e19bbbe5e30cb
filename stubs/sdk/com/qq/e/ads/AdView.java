// Stand-in for the GDT ad SDK (an ad service; not served here): with no ad network, fetchAd loads the
// banner into this plain view as a solid colour.
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final String appId;
	private final String posId;

	public AdView(Activity activity, AdSize size, String appId, String posId) {
		super(activity);
		this.appId = appId;
		this.posId = posId;
	}

	public void fetchAd(AdRequest request) {
		Log.i("GDT", "AdView.fetchAd appId=" + appId + " posId=" + posId);
		setBackgroundColor(Color.GREEN);
	}
}
