// Stand-in for the Baidu ad SDK (an ad service; not served here): the ad kinds.
package com.baidu.mobads;

public enum AdSize {
	Banner, InterstitialGame, InterstitialOther, VideoSwitch
}
