/*
 * Checks what ebActivity does when it starts: the native calls in order, the orientation taken
 * from NativeGame.orientation, and the EGL sizes the GL view gets for each pixel and depth format.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.pelmeZa.host.NativeGame;

public class StartupTest extends GameTest {
	@Test
	public void startUpReadsNativeSettingsAndHandsOnTheInitDigest() {
		// Orientation 8 maps to portrait and 4 to landscape, as the asserts show.
		NativeGame.orientation = 8;
		start();
		// MD5 of the bytes that initCode gives: the package name.
		assertEquals(Arrays.asList("initPlugins()", "initCode2(f6997deb6e05f007babc4bb5a6b37171)"), NativeGame.calls);
		assertEquals(8, activity.getOrientationValue());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

		NativeGame.orientation = 4;
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start().getRequestedOrientation());
	}

	@Test
	public void glViewTakesTheSizesOfThePixelAndDepthFormats() throws Exception {
		NativeGame.pixelFormat = 0;
		NativeGame.depthFormat = 2;
		// The sizes run red, green, blue, alpha, depth, stencil. Pixel format 0 with depth 2 gives
		// 8-bit RGBA, 24-bit depth and 8-bit stencil.
		assertArrayEquals(new int[] { 8, 8, 8, 8, 24, 8 }, sizes(start().onCreateView()));
		NativeGame.pixelFormat = 1;
		NativeGame.depthFormat = 0;
		// Pixel format 1 gives 565 colour with no alpha. Depth 0 gives 16 bits and depth 1 gives
		// 24, with no stencil in either case.
		assertArrayEquals(new int[] { 5, 6, 5, 0, 16, 0 }, sizes(start().onCreateView()));
		NativeGame.depthFormat = 1;
		assertArrayEquals(new int[] { 5, 6, 5, 0, 24, 0 }, sizes(start().onCreateView()));
	}

	private static int[] sizes(GLSurfaceView view) throws Exception {
		// The sizes are not exposed, so the private chooser that a six-size setEGLConfigChooser
		// call fills is read by reflection.
		Field chooserField = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
		chooserField.setAccessible(true);
		Object chooser = chooserField.get(view);
		int[] sizes = new int[6];
		String[] names = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		for (int i = 0; i < names.length; i++) {
			Field field = chooser.getClass().getDeclaredField(names[i]);
			field.setAccessible(true);
			sizes[i] = field.getInt(chooser);
		}
		return sizes;
	}
}
