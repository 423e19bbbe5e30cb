package org.pelmeZa.lib;

/**
 * Static facade called from native code. One ad backend is picked at construction, and every call
 * is posted to the UI thread because the backends add and remove views.
 */
public class ebMobileAd
{
	private static ebMobileAdObject self = null;
	private static ebActivity m_activity = null;
		
	public ebMobileAd(ebActivity activity)
	{
		// 0, 1 and 2 select Baidu, GDT and WQ. Any other value leaves self unchanged (null on
		// first use), so every s_ call does nothing.
		int adType = ebActivity.getAdType();
		if (adType == 0)
			self = new ebMobileAd_Baidu(activity);
		else if (adType == 1)
			self = new ebMobileAd_GDT(activity);
		else if (adType == 2)
			self = new ebMobileAd_WQ(activity);
		// Every s_ method dereferences m_activity unchecked, so this constructor must run before
		// any of them.
		m_activity = activity;
	}
	
	public static void s_removeAllAd() {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					self.hideInterstitialAd();
					self.removeBannerAd();
					self.removeVideoAd();
				}
			}
		});
	}
	
	public static void s_hideInterstitialAd() {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					self.hideInterstitialAd();
				}
			}
		});
	}
	
	/**
	 * With onlyOne, banner and video are cleared first. The show methods below clear the other two
	 * kinds the same way.
	 */
	public static void s_loadInterstitialAd(final String type, final String tag, final boolean onlyOne) {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					if (onlyOne) {
						self.removeBannerAd();
						self.removeVideoAd();
					}
					self.loadInterstitialAd(type, tag);
				}
			}
		});
	}
	
	public static void s_showBannerAd(final boolean onlyOne) {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					if (onlyOne) {
						self.hideInterstitialAd();
						self.removeVideoAd();
					}
					self.showBannerAd();
				}
			}
		});
	}

	public static void s_showBannerAd(final float x, final float y, final float w, final float h, final String tag, final boolean onlyOne) {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					if (onlyOne) {
						self.hideInterstitialAd();
						self.removeVideoAd();
					}
					self.showBannerAd(x, y, w, h, tag);
				}
			}
		});
	}

	public static void s_showVideoAd(final float x, final float y, final String tag, final boolean onlyOne) {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					if (onlyOne) {
						self.hideInterstitialAd();
						self.removeBannerAd();
					}
					self.showVideoAd(x, y, tag);
				}
			}
		});
	}
	
	public static void s_removeBannerAd() {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					self.removeBannerAd();
				}
			}
		});
	}
	
	public static void s_removeVideoAd() {
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				if (null != self) {
					self.removeVideoAd();
				}
			}
		});
	}

	public static native String getPublisherId();
	public static native String getAppSpec();
}
