// Stand-in for the GDT ad SDK (an ad service; not served here): with no ad network, a splash ad is a
// plain coloured view added to the given group at once and taken away three seconds later.
package com.qq.e.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
	public SplashAd(Activity activity, final ViewGroup group, String appId, String posId, final SplashAdListener listener) {
		Log.i("GDT", "SplashAd appId=" + appId + " posId=" + posId);
		final View view = new View(activity);
		view.setBackgroundColor(Color.MAGENTA);
		group.addView(view);
		listener.onAdPresent();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				group.removeView(view);
				listener.onAdDismissed();
			}
		}, 3000);
	}
}
