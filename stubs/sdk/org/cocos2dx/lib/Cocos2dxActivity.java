// Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project): it does only
// what the engine does for this code, setting the view that onCreateView() makes and keeping the asset
// manager for Cocos2dxHelper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		// Unlike Cocos2d-x, no FrameLayout, edit text or renderer wraps this view.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
