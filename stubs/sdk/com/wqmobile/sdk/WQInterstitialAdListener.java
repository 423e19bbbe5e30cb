// Stand-in for the WQ ad SDK (an ad service; not served here): what an interstitial reports.
package com.wqmobile.sdk;

public interface WQInterstitialAdListener {
	void onInterstitialAdDismiss();
	void onInterstitialAdFailed();
	void onInterstitialAdPresent();
	void onInterstitialAdRequestLoaded(boolean allFinished);
}
