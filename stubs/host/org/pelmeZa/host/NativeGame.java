// Stand-in for the game's native code (C++, loaded through JNI; not part of this project): Robolectric
// shadows of every native method that the Java calls. The getters return its settings, which a run sets
// with -D properties (adType, payType, pixelFormat, depthFormat, orientation, publisherId, appSpec, appId,
// appKey) and a test sets directly; every callback is recorded in order and printed. It decides nothing.
package org.pelmeZa.host;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.pelmeZa.lib.ebActivity;
import org.pelmeZa.lib.ebLocation;
import org.pelmeZa.lib.ebMobileAd;
import org.pelmeZa.lib.ebPaymentDelegate;
import org.pelmeZa.lib.ebPromotionWX;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

public class NativeGame {
	public static int adType, payType, pixelFormat, depthFormat, orientation;
	public static String publisherId, appSpec, appId, appKey;
	/** The callbacks received, oldest first, each as name(arguments). */
	public static final List<String> calls = new ArrayList<String>();

	static {
		reset();
	}

	/** Back to the settings of the -D properties (or the defaults), with no callback recorded. */
	public static void reset() {
		adType = Integer.getInteger("adType", 0);
		payType = Integer.getInteger("payType", 3);
		pixelFormat = Integer.getInteger("pixelFormat", 0);
		depthFormat = Integer.getInteger("depthFormat", 2);
		orientation = Integer.getInteger("orientation", 1);
		publisherId = System.getProperty("publisherId", "publisher-1");
		appSpec = System.getProperty("appSpec", "app-spec-1");
		appId = System.getProperty("appId", "app-1");
		appKey = System.getProperty("appKey", "key-1");
		calls.clear();
	}

	static void record(String name, Object... args) {
		String call = name + "(" + String.join(", ", Arrays.stream(args).map(String::valueOf).toArray(String[]::new)) + ")";
		calls.add(call);
		System.out.println("native <- " + call);
	}

	@Implements(ebActivity.class)
	public static class Activity extends ShadowActivity {
		@Implementation protected static void getFileName(String strPath, boolean ignore) { record("getFileName", strPath, ignore); }
		@Implementation protected static void initCode2(String strCode) { record("initCode2", strCode); }
		@Implementation protected static byte[] initCode(Context context) { return context.getPackageName().getBytes(StandardCharsets.UTF_8); }
		@Implementation protected static void initPlugins() { record("initPlugins"); }
		@Implementation protected static void onVideoStartsPlayingDelegate() { record("onVideoStartsPlayingDelegate"); }
		@Implementation protected static void onVideoFinishDelegate() { record("onVideoFinishDelegate"); }
		@Implementation protected static int getPixelFormat() { return pixelFormat; }
		@Implementation protected static int getDepthFormat() { return depthFormat; }
		@Implementation protected static int getUiInterfaceOrientation() { return orientation; }
		@Implementation protected static int getAdType() { return adType; }
		@Implementation protected static int getPayType() { return payType; }
	}

	@Implements(ebLocation.class)
	public static class Location {
		@Implementation protected static void onGetLocationCoordinate2D(double lat, double lng) { record("onGetLocationCoordinate2D", lat, lng); }
	}

	@Implements(ebMobileAd.class)
	public static class MobileAd {
		@Implementation protected static String getPublisherId() { return publisherId; }
		@Implementation protected static String getAppSpec() { return appSpec; }
	}

	@Implements(ebPaymentDelegate.class)
	public static class Payment {
		@Implementation protected static boolean transactionComplete(String productId, String identifier, String inAppUID) {
			record("transactionComplete", productId, identifier, inAppUID);
			return true;
		}
		@Implementation protected static void transactionFailed(String identifier, String error) { record("transactionFailed", identifier, error); }
		@Implementation protected static void verifyResult(String identifier, String receipt, int result) { record("verifyResult", identifier, receipt, result); }
		@Implementation protected static String getAppId() { return appId; }
		@Implementation protected static String getAppKey() { return appKey; }
		@Implementation protected static void didReceiveResponse(String value) { record("didReceiveResponse", value); }
	}

	@Implements(ebPromotionWX.class)
	public static class PromotionWX {
		@Implementation protected static void responseResult(boolean success) { record("responseResult", success); }
		@Implementation protected static void requestResult() { record("requestResult"); }
	}

	@Implements(Cocos2dxHelper.class)
	public static class Helper {
		@Implementation protected static void nativeSetEditTextDialogResult(byte[] bytes) {
			record("setEditTextDialogResult", new String(bytes, StandardCharsets.UTF_8));
		}
	}
}
