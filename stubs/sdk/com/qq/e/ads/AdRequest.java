// Stand-in for the GDT ad SDK (an ad service; not served here): a banner request.
package com.qq.e.ads;

public class AdRequest {
}
