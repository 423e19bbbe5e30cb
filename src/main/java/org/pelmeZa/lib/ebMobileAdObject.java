package org.pelmeZa.lib;

/**
 * Base ad backend whose methods all do nothing. A backend overrides what it supports, and other
 * calls are silently ignored.
 */
public class ebMobileAdObject
{	
	public ebMobileAdObject(ebActivity activity)
	{		
	}

	public void hideInterstitialAd()
	{
		
	}

	public void loadInterstitialAd(String type, String tag)
	{

	}

	public void showInterstitialAd()
	{

	}

	public void showBannerAd() 
	{
		
	}
	
	public void showBannerAd(float x, float y, float w, float h, String tag) 
	{
		
	}
	
	public void removeBannerAd()
	{
		
	}
	
	public void showVideoAd(float x, float y, String tag)
	{

	}

	public void removeVideoAd()
	{

	}
}
