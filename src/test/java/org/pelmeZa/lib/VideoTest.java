/*
 * Plays an asset through ebActivity's static video calls and checks the ebVideoView added as the
 * last child, the start and finish calls that reach NativeGame, the orientation during and after,
 * and removal on end, stop or touch. Device gives every video a length of VIDEO_MS and fires the
 * surface callbacks when a view is added, so idling drives playback to its end.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.pelmeZa.host.Device;
import org.pelmeZa.host.NativeGame;

public class VideoTest extends GameTest {
	private static final List<String> STARTED = Arrays.asList("onVideoStartsPlayingDelegate()");
	private static final List<String> OVER = Arrays.asList("onVideoStartsPlayingDelegate()", "onVideoFinishDelegate()");

	private View play() {
		start();
		NativeGame.calls.clear();
		ebActivity.playVideo("video.mp4");
		// 100 ms let the asynchronous prepare finish, so the start call has arrived.
		idle(100);
		return activity.getViewGroup().getChildAt(activity.getViewGroup().getChildCount() - 1);
	}

	@Test
	public void videoPlaysToItsEndAndLeaves() {
		View view = play();
		assertTrue(view instanceof ebVideoView);
		assertEquals(STARTED, NativeGame.calls);
		ebActivity.setVideoRequestedOrientation(2);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// Idling the full length lets the player complete, which removes the view and brings back
		// portrait.
		idle(Device.VIDEO_MS);
		assertEquals(OVER, NativeGame.calls);
		assertEquals(-1, activity.getViewGroup().indexOfChild(view));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void pauseResumeAndStop() {
		View view = play();
		assertTrue(ebActivity.isVideoPlaying());
		ebActivity.pauseVideoView();
		assertFalse(ebActivity.isVideoPlaying());
		// Two lengths pass while paused and the video must not end, so resume still finds it
		// playing.
		idle(Device.VIDEO_MS * 2);
		ebActivity.resumeVideoView();
		assertTrue(ebActivity.isVideoPlaying());
		ebActivity.stopVideoView();
		assertFalse(ebActivity.isVideoPlaying());
		// Neither stop call sends onVideoFinishDelegate, so only the start call is listed.
		ebActivity.stopVideo();
		assertEquals(-1, activity.getViewGroup().indexOfChild(view));
		assertEquals(STARTED, NativeGame.calls);
	}

	@Test
	public void touchSkipsUnlessNoSkip() {
		View view = play();
		ebActivity.setVideoNoSkip(true);
		// With no-skip on, the touch is consumed but playback goes on.
		touch(view);
		assertTrue(ebActivity.isVideoPlaying());
		ebActivity.setVideoNoSkip(false);
		touch(view);
		assertEquals(OVER, NativeGame.calls);
		assertEquals(-1, activity.getViewGroup().indexOfChild(view));
	}

	@Test
	public void missingAssetAddsNoViewAndFinishesAtOnce() {
		start();
		int views = activity.getViewGroup().getChildCount();
		NativeGame.calls.clear();
		// A missing asset reports finish at once, without adding a view or finishing the activity.
		ebActivity.playVideo("missing.mp4");
		idle(0);
		assertEquals(views, activity.getViewGroup().getChildCount());
		assertFalse(activity.isFinishing());
		assertEquals(Arrays.asList("onVideoFinishDelegate()"), NativeGame.calls);
	}

	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle(0);
	}
}
