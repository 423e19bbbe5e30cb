// Stand-in for the WQ ad SDK (an ad service; not served here): with no ad network, an interstitial is
// ready once loaded (reported later, on the main looper) until it shows, as a plain dialog.
package com.wqmobile.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class WQInterstitialAdView {
	private final Activity activity;
	private String adSlotId;
	private WQInterstitialAdListener listener;
	private boolean ready;

	public WQInterstitialAdView(Activity activity, WQAdMode mode) {
		this.activity = activity;
	}

	public void init(String adSlotId, String appId) {
		this.adSlotId = adSlotId;
	}

	public void setInterstitialAdListener(WQInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd() {
		Log.i("WQMobile", "loadInterstitialAd adSlotId=" + adSlotId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				listener.onInterstitialAdRequestLoaded(true);
			}
		});
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	public void showInterstitialAd() {
		Log.i("WQMobile", "showInterstitialAd adSlotId=" + adSlotId);
		ready = false;
		new AlertDialog.Builder(activity).setMessage("WQ interstitial ad")
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onInterstitialAdDismiss();
					}
				}).show();
		listener.onInterstitialAdPresent();
	}
}
