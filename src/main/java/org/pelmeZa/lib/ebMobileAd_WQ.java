package org.pelmeZa.lib;

import android.util.Log;
import android.view.ViewGroup;

import com.wqmobile.sdk.WQAdEventListener;
import com.wqmobile.sdk.WQAdMode;
import com.wqmobile.sdk.WQAdView;
import com.wqmobile.sdk.WQInterstitialAdListener;
import com.wqmobile.sdk.WQInterstitialAdView;

/**
 * WQ backend. Every ad view is initialised with tag and the native app spec.
 */
public class ebMobileAd_WQ extends ebMobileAdObject
{
	private static ebActivity m_activity = null;
	private WQAdView bannerAd = null;
	private WQAdView videoAd = null;
	
	public ebMobileAd_WQ(ebActivity activity)
	{
		super(activity);
		m_activity = activity;
	}
	
	private boolean _hideInterstitialAd = false;
	private boolean _needReload = true;
	private WQInterstitialAdView interAd = null;
	@Override
	public void hideInterstitialAd()
	{
		_hideInterstitialAd = true;
	}
	
	@Override
	public void loadInterstitialAd(String type, String tag)
	{
		_hideInterstitialAd = false;
		if(_needReload){
		    // A new popup interstitial is built for each reload. After a failure _needReload stays
		    // true, so the next call retries.
		    interAd = new WQInterstitialAdView(m_activity, WQAdMode.POPUP);
		    interAd.init(tag, ebMobileAd.getAppSpec());
		    interAd.setInterstitialAdListener(new WQInterstitialAdListener() {
				@Override
				public void onInterstitialAdDismiss() {
		    		Log.i("InterstitialAd", "onInterstitialAdDismiss");
		    		// Dismissal uses up the ad, so the next load fetches a fresh one.
		    		_needReload = true;
				}

				@Override
				public void onInterstitialAdFailed() {
		    		Log.i("InterstitialAd", "onInterstitialAdFailed");
				}

				@Override
				public void onInterstitialAdPresent() {
		    		Log.i("InterstitialAd", "onInterstitialAdPresent");
				}

				@Override
				public void onInterstitialAdRequestLoaded(boolean allFinished) {
					// 插屏广告请求返回成功(有可能赚没有广告),如果创建时未播出广告,调用show方法展示广告
	        	    Log.i("InterstitialAd", "onInterstitialAdRequestLoaded(allFinished:"+ allFinished+")");
			    	// Success may carry no ad, in which case showInterstitialAd only logs. Until
			    	// onInterstitialAdDismiss, later loads show this view again.
			    	_needReload = false;
			    	
		    		if(!_hideInterstitialAd)
		    			showInterstitialAd();
				}
		    });
		    interAd.loadInterstitialAd();
		}else{
			showInterstitialAd();
		}
	}
	
	@Override
	public void showInterstitialAd()
	{
		if (interAd.isInterstitialAdReady()) {
		    interAd.showInterstitialAd();
		}
		else {
		    Log.d("", "isAdReady failed");
		}
	}
	
	@Override
	public void showBannerAd() 
	{
		// Default banner is half the decor view's width and 100 tall. The width is 0 before the
		// first layout pass.
		showBannerAd(0, 0, m_activity.getWindow().getDecorView().getWidth() / 2, 100 , ebMobileAd.getPublisherId());
	}
	
	@Override
	public void showBannerAd(float x, float y, float w, float h, String tag)
	{
		removeBannerAd();
		if (null != m_activity) {
	        bannerAd = new WQAdView(m_activity);
		    bannerAd.init(tag, ebMobileAd.getAppSpec());
	        bannerAd.setAdEventListener(new WQAdEventListener() {
				@Override
				public void onWQAdDismiss(WQAdView adView) {
				}

				@Override
				public void onWQAdFailed(WQAdView adView) {
				}

				@Override
				public void onWQAdReceived(WQAdView adView) {
				}
	        });
	        // w and h replace the MATCH_PARENT/WRAP_CONTENT defaults, and x and y are not applied
	        // to the banner.
	        ViewGroup.LayoutParams lp =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        lp.width = (int)w;
	        lp.height = (int)h;
			m_activity.getViewGroup().addView(bannerAd, lp);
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
	        videoAd = new WQAdView(m_activity);
		    videoAd.init(tag, ebMobileAd.getAppSpec());
	        videoAd.setAdEventListener(new WQAdEventListener() {
				@Override
				public void onWQAdDismiss(WQAdView adView) {
				}

				@Override
				public void onWQAdFailed(WQAdView adView) {
				}

				@Override
				public void onWQAdReceived(WQAdView adView) {
				}
	        });
	        // The video area is a fixed 300 x 250, placed from (x, y) by padding.
	        videoAd.setPadding((int)x, (int)y, 0, 0);
	        m_activity.getViewGroup().addView(videoAd, (int)(x+300), (int)(y+250));
		}
	}

	@Override
	public void removeVideoAd()
	{
		if (null != m_activity) {
			m_activity.getViewGroup().removeView(videoAd);
			videoAd = null;
		}
	}
}
