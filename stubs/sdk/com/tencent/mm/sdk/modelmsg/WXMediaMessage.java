// Stand-in for the WeChat SDK (a sharing service; not served here): a message with its thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		// The SDK's message takes any media object; this one takes only a web page.
		this.mediaObject = mediaObject;
	}
}
