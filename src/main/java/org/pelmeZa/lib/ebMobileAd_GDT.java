package org.pelmeZa.lib;

import android.util.Log;

import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.InterstitialAdListener;
import com.qq.e.splash.SplashAd;
import com.qq.e.splash.SplashAdListener;

/**
 * GDT backend. The native app spec is the app id for every ad, and tag is the placement.
 */
public class ebMobileAd_GDT extends ebMobileAdObject
{
	private static ebActivity m_activity = null;
	private AdView bannerAd = null;
	private SplashAd videoAd = null;

	public ebMobileAd_GDT(ebActivity activity)
	{
		super(activity);
		m_activity = activity;
	}

	private boolean _hideInterstitialAd = false;
	private boolean _needReload = true;
	private InterstitialAd interAd = null;
	@Override
	public void hideInterstitialAd()
	{
		_hideInterstitialAd = true;
	}

	@Override
	public void loadInterstitialAd(String type, String tag)
	{
		_hideInterstitialAd = false;
		if (null != m_activity) {
			if(_needReload){
				interAd = new InterstitialAd(m_activity, ebMobileAd.getAppSpec(), tag);
				interAd.setAdListener(new InterstitialAdListener() {
			    	@Override
			    	public void onBack() {
			    		// Closing uses up the ad, so the next load fetches a fresh one.
			    		_needReload = true;
			    	}

			    	@Override
			    	public void onFail() {
			    		// Failure keeps _needReload true, so the next load call fetches again.
			    		_needReload = true;
			    	}

			    	@Override
			    	public void onAdReceive() {
				        Log.i("admsg:", "receive ad pic");
				    	// Until onBack, later load calls show this interAd again.
				    	_needReload = false;

				    	if(!_hideInterstitialAd)
				    	{
				    		showInterstitialAd();
				    	}
			    	}
			    });
				interAd.loadAd();
			}else{
				showInterstitialAd();
			}
		}
	}

	@Override
	public void showInterstitialAd()
	{
		interAd.show(m_activity);
	}

	@Override
	public void showBannerAd()
	{
		// Default banner is 320 x 50 at the top-left, using the publisher id as placement.
		showBannerAd(0, 0, 320, 50 , ebMobileAd.getPublisherId());
	}

	@Override
	public void showBannerAd(float x, float y, float w, float h, String tag)
	{
		removeBannerAd();
		if (null != m_activity) {
	        bannerAd = new AdView(m_activity, AdSize.BANNER, ebMobileAd.getAppSpec(), tag);
		    bannerAd.fetchAd(new AdRequest());
			bannerAd.setPadding((int)x, (int)y, 0, 0);
			m_activity.getViewGroup().addView(bannerAd, (int)(x+w), (int)(y+h));
		}
	}

	@Override
	public void removeBannerAd()
	{
		if (null != m_activity) {
			m_activity.getViewGroup().removeView(bannerAd);
			bannerAd = null;
		}
	}

	@Override
	public void showVideoAd(float x, float y, String tag)
	{
		removeVideoAd();
		if (null != m_activity) {
	        // The splash ad draws into the activity's view group, and x and y are not used.
	        // removeVideoAd only drops this reference.
	        videoAd = new SplashAd(m_activity, m_activity.getViewGroup(), ebMobileAd.getAppSpec(), tag, new SplashAdListener() {
				@Override
				public void onAdPresent() {
			        Log.i("test", "present");
				}
				@Override
				public void onAdFailed(int errorCode) {
			        Log.i("test", "fail" + errorCode);
				}
				@Override
				public void onAdDismissed() {
			        Log.i("test", "dismiss");
				}
	        	});
		}
	}

	@Override
	public void removeVideoAd()
	{
		if (null != m_activity) {
			videoAd = null;
		}
	}
}
