// Stand-in for the GDT ad SDK (an ad service; not served here): the banner size.
package com.qq.e.ads;

public enum AdSize {
	BANNER
}
