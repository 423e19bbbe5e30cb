// Stand-in for the Cocos2d-x engine's helper: the asset manager kept by Cocos2dxActivity, and the text
// of the input dialog handed to the game's native code.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.res.AssetManager;

import java.nio.charset.StandardCharsets;

public class Cocos2dxHelper {
	private static AssetManager sAssetManager;

	static void init(Activity activity) {
		sAssetManager = activity.getAssets();
	}

	public static AssetManager getAssetManager() {
		return sAssetManager;
	}

	public static void setEditTextDialogResult(String result) {
		// Cocos2d-x runs this on the GL thread; here it runs directly.
		nativeSetEditTextDialogResult(result.getBytes(StandardCharsets.UTF_8));
	}

	private static native void nativeSetEditTextDialogResult(byte[] bytes);
}
