// Stand-in for the WQ ad SDK (an ad service; not served here): what an ad view reports.
package com.wqmobile.sdk;

public interface WQAdEventListener {
	void onWQAdDismiss(WQAdView adView);
	void onWQAdFailed(WQAdView adView);
	void onWQAdReceived(WQAdView adView);
}
