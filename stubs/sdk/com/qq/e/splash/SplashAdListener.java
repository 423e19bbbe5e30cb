// Stand-in for the GDT ad SDK (an ad service; not served here): what a splash ad reports.
package com.qq.e.splash;

public interface SplashAdListener {
	void onAdPresent();
	void onAdFailed(int errorCode);
	void onAdDismissed();
}
