// Stand-in for the WQ ad SDK (an ad service; not served here): how an interstitial shows.
package com.wqmobile.sdk;

public enum WQAdMode {
	POPUP
}
