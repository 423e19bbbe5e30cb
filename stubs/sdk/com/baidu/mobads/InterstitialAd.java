// Stand-in for the Baidu ad SDK (an ad service; not served here): with no ad network, an interstitial
// is ready once loaded (reported later, on the main looper) and shows as a plain dialog.
package com.baidu.mobads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private final String tag;
	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context, AdSize size, String tag) {
		this.tag = tag;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("BaiduMobAds", "InterstitialAd.loadAd tag=" + tag);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				listener.onAdReady();
			}
		});
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		Log.i("BaiduMobAds", "InterstitialAd.showAd tag=" + tag);
		ready = false;
		new AlertDialog.Builder(activity).setMessage("Baidu interstitial ad")
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onAdDismissed();
					}
				}).show();
		listener.onAdPresent();
	}
}
