// Stand-in for the GDT ad SDK (an ad service; not served here): what an interstitial reports.
package com.qq.e.ads;

public interface InterstitialAdListener {
	void onBack();
	void onFail();
	void onAdReceive();
}
