/*
 * Base class for the activity tests, run under Robolectric. NativeGame is cleared before each
 * test, and start() builds ebActivity through Device and keeps it in activity. idle moves the main
 * looper's clock forward and runs every task that falls due.
 */
package org.pelmeZa.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.pelmeZa.host.Device;
import org.pelmeZa.host.NativeGame;
import org.robolectric.RobolectricTestRunner;

/** ebActivity as Android starts it, with the native game's stand-in reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ebActivity activity;

	@Before
	public void resetNativeGame() {
		NativeGame.reset();
	}

	ebActivity start() {
		return activity = Device.start();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
