// Stand-in for the GDT ad SDK (an ad service; not served here): with no ad network, an interstitial is
// received once loaded (reported later, on the main looper) and shows as a plain dialog that reports
// onBack when closed.
package com.qq.e.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private final String posId;
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity, String appId, String posId) {
		this.posId = posId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("GDT", "InterstitialAd.loadAd posId=" + posId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdReceive();
			}
		});
	}

	public void show(Activity activity) {
		Log.i("GDT", "InterstitialAd.show posId=" + posId);
		new AlertDialog.Builder(activity).setMessage("GDT interstitial ad")
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onBack();
					}
				}).show();
	}
}
