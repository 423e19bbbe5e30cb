/*
 * Drives the static ebMobileAd calls under Robolectric and judges them only by outside effects.
 * These are how many views were added to the activity's view group since start, where the first of
 * them sits, the latest AlertDialog, and how many log lines mention load. Each test loops over
 * every backend and restarts the activity between passes.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.pelmeZa.host.NativeGame;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Each test runs through the three backends: 0 Baidu, 1 GDT, 2 WQ. */
public class AdTest extends GameTest {
	private static final int BAIDU = 0, GDT = 1, WQ = 2;
	private ViewGroup window;
	/**
	 * The child count right after start, so ads() counts only views that the ad calls added.
	 */
	private int base;

	private void start(int adType) {
		// Set before start() so that the new activity sees the backend.
		NativeGame.adType = adType;
		window = start().getViewGroup();
		base = window.getChildCount();
		// Reset on every pass so that dialogs and logs from the previous backend are not counted.
		ShadowAlertDialog.reset();
		ShadowLog.reset();
	}

	private int ads() {
		// Runs main-thread tasks that are already due, so views posted by an ad call are counted.
		idle(0);
		return window.getChildCount() - base;
	}

	/** Where the ad's content shows in the window: left, top, width and height. */
	private String adArea() {
		View ad = window.getChildAt(base);
		// Padding is added to left and top and taken off width and height. A view at 10,20 sized
		// 300 by 50 with no padding gives "10 20 300 50".
		return (ad.getLeft() + ad.getPaddingLeft()) + " " + (ad.getTop() + ad.getPaddingTop()) + " "
				+ (ad.getWidth() - ad.getPaddingLeft() - ad.getPaddingRight()) + " "
				+ (ad.getHeight() - ad.getPaddingTop() - ad.getPaddingBottom());
	}

	private static long loads() {
		// Counts log lines of any tag whose text holds "load", so other messages containing that
		// word would change the result.
		return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("load")).count();
	}

	@Test
	public void interstitialShowsWhenReadyAndStaysHiddenWhenHiddenDuringLoading() {
		for (int type = BAIDU; type <= WQ; type++) {
			start(type);
			ebMobileAd.s_loadInterstitialAd("game", "inter", false);
			// Hiding while the load is pending must keep the dialog from appearing.
			ebMobileAd.s_hideInterstitialAd();
			idle(0);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			ebMobileAd.s_loadInterstitialAd("game", "inter", false);
			idle(0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			// Only one load for both calls, because the second call with the same game and name
			// reuses the first.
			assertEquals(1, loads());
			dialog.dismiss();
			idle(0);
			ebMobileAd.s_loadInterstitialAd("other", "inter", false);
			idle(0);
			// A different first argument loads again and brings a new dialog.
			assertEquals(2, loads());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
		}
	}

	@Test
	public void bannerReplacesTheLastOneAndIsRemoved() {
		for (int type = BAIDU; type <= WQ; type++) {
			start(type);
			ebMobileAd.s_showBannerAd(false);
			assertEquals(1, ads());
			// x is 10.7, but adArea reads 10, so the fraction is dropped rather than rounded.
			ebMobileAd.s_showBannerAd(10.7f, 20, 300, 50, "banner", false);
			assertEquals(1, ads());
			// WQ's banner takes no position.
			assertEquals(type == WQ ? "0 0 300 50" : "10 20 300 50", adArea());
			ebMobileAd.s_removeBannerAd();
			assertEquals(0, ads());
		}
	}

	@Test
	public void videoAdShowsAndIsRemoved() {
		for (int type = BAIDU; type <= WQ; type++) {
			start(type);
			ebMobileAd.s_showVideoAd(5, 5, "video", false);
			assertEquals(1, ads());
			if (type != GDT)
				assertEquals("5 5 300 250", adArea());
			ebMobileAd.s_removeVideoAd();
			// GDT's splash ad only loses its reference and leaves when it ends.
			assertEquals(type == GDT ? 1 : 0, ads());
			// Three seconds let GDT's splash run out; the other backends have already removed
			// their views.
			idle(3000);
			assertEquals(0, ads());
		}
	}

	@Test
	public void onlyOneClearsTheOtherKindsAndRemoveAllClearsEverything() {
		for (int type = BAIDU; type <= WQ; type++) {
			start(type);
			ebMobileAd.s_showBannerAd(false);
			// With true, loading an interstitial clears the banner shown just before, so no view
			// is left.
			ebMobileAd.s_loadInterstitialAd("game", "inter", true);
			assertEquals(0, ads());
			ebMobileAd.s_showBannerAd(false);
			// A video with true leaves only itself and removes the banner.
			ebMobileAd.s_showVideoAd(0, 0, "video", true);
			assertEquals(1, ads());
			ebMobileAd.s_showBannerAd(true);
			// A banner with true clears the video for Baidu and WQ. GDT's splash view stays until
			// it ends, which gives two.
			assertEquals(type == GDT ? 2 : 1, ads());
			ebMobileAd.s_removeAllAd();
			idle(3000);
			assertEquals(0, ads());
		}
	}

	@Test
	public void otherAdTypeLeavesEveryCallDoingNothing() throws Exception {
		// Sets ebMobileAd's private static self to null before start, so no instance from an
		// earlier test is left in it when type 3 is chosen.
		Field self = ebMobileAd.class.getDeclaredField("self");
		self.setAccessible(true);
		self.set(null, null);
		start(3);
		ebMobileAd.s_showBannerAd(false);
		ebMobileAd.s_showVideoAd(0, 0, "video", false);
		ebMobileAd.s_loadInterstitialAd("game", "inter", false);
		assertEquals(0, ads());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
