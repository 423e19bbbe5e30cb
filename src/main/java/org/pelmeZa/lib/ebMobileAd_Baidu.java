package org.pelmeZa.lib;

import android.util.Log;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import org.json.JSONObject;

/**
 * Baidu backend. The native publisher id and app spec are registered with the SDK before any ad
 * view is made.
 */
public class ebMobileAd_Baidu extends ebMobileAdObject
{
	/**
	 * Static, so the activity of the last constructed backend is used by all instances.
	 */
	private static ebActivity m_activity = null;
	private AdView bannerAd = null;
	private AdView videoAd = null;
	
	public ebMobileAd_Baidu(ebActivity activity)
	{
		super(activity);
		m_activity = activity;
		AdView.setAppSid(activity, ebMobileAd.getPublisherId());
		AdView.setAppSec(activity, ebMobileAd.getAppSpec());
	}
	
	/**
	 * _hideInterstitialAd records a hide made while loading. _needReload decides between building
	 * a new interAd and showing the ready one.
	 */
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
		// A new load request overrides an earlier hide.
		_hideInterstitialAd = false;
		if(_needReload){
			AdSize as;
			if("game".equals(type))
			{
		    	as = AdSize.InterstitialGame;
			}
			else
			{
				as = AdSize.InterstitialOther;
			}
		    interAd = new InterstitialAd(m_activity, as, tag);
		    interAd.setListener(new InterstitialAdListener() {
		    	@Override
		    	public void onAdClick(InterstitialAd ad) {
		    		Log.i("InterstitialAd", "onAdClick");
		    	}
		    	
		    	@Override
		    	public void onAdDismissed() {
		    		Log.i("InterstitialAd", "onAdDismissed");
		    		// Dismissal uses up the ad, so the next load fetches a fresh one.
		    		_needReload = true;
		    	}
		    	
		    	@Override
		    	public void onAdFailed(String reason) {
		    		// _needReload stays true after a failure, so the next load call retries.
		    		Log.i("InterstitialAd", "onAdFailed");
		    	}
		    	
		    	@Override
		    	public void onAdPresent() {
		    		Log.i("InterstitialAd", "onAdPresent");
		    	}
		    	
		    	@Override
		    	public void onAdReady() {
		    		Log.i("InterstitialAd", "onAdReady");
			    	_needReload = false;
			    	
		    		// If hidden during loading, the ready ad is kept and shown by the next load
		    		// call instead.
		    		if(!_hideInterstitialAd)
		    			showInterstitialAd();
		    	}
		    });
		    interAd.loadAd();
		}else{
			showInterstitialAd();
		}
	}
	
	@Override
	public void showInterstitialAd()
	{
		// Guards against showing before loading has finished.
		if (interAd.isAdReady()) {
		    interAd.showAd(m_activity);
		}
		else {
		    Log.d("", "isAdReady failed");
		}
	}
	
	@Override
	public void showBannerAd() 
	{
		// Default banner is 320 x 40 at the top-left, with an empty tag.
		showBannerAd(0, 0, 320, 40 , "");
	}
	
	@Override
	public void showBannerAd(float x, float y, float w, float h, String tag)
	{
		// The old banner is removed first, so only one banner view exists at a time.
		removeBannerAd();
		if (null != m_activity) {
	        bannerAd = new AdView(m_activity, AdSize.Banner, tag);
	        bannerAd.setListener(new AdViewListener() {
	        	@Override
				public void onAdClick(JSONObject info) {
					Log.w("", "onAdClick " + info.toString());
				}
				@Override
				public void onAdFailed(String reason) {
					Log.w("", "onAdFailed " + reason);
				}
				@Override
				public void onAdReady(AdView adView) {
					Log.w("", "onAdReady " + adView);
				}
				@Override
				public void onAdShow(JSONObject info) {
					Log.w("", "onAdShow " + info.toString());
				}
				@Override
				public void onAdSwitch() {
					Log.w("", "onAdSwitch");
				}
				
				@Override
				public void onVideoClickAd() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoClickClose() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoClickReplay() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoError() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoFinish() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoStart() {
					Log.w("", "onVideoStart");
				}
	        });
			// The int casts truncate toward zero, e.g. 10.7 becomes 10.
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
	        videoAd = new AdView(m_activity, AdSize.VideoSwitch, tag);
	        videoAd.setListener(new AdViewListener() {
	        	@Override
				public void onAdClick(JSONObject info) {
					Log.w("", "onAdClick " + info.toString());
				}
				@Override
				public void onAdFailed(String reason) {
					Log.w("", "onAdFailed " + reason);
				}
				@Override
				public void onAdReady(AdView adView) {
					Log.w("", "onAdReady " + adView);
				}
				@Override
				public void onAdShow(JSONObject info) {
					Log.w("", "onAdShow " + info.toString());
				}
				@Override
				public void onAdSwitch() {
					Log.w("", "onAdSwitch");
				}
				
				@Override
				public void onVideoClickAd() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoClickClose() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoClickReplay() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoError() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoFinish() {
					Log.w("", "onVideoFinish");
				}
				@Override
				public void onVideoStart() {
					Log.w("", "onVideoStart");
				}
	        });
	        // The video area is a fixed 300 x 250 from (x, y), as no size is passed.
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
