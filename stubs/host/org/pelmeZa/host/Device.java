// Stand-in for the device's media decoder and display surface (none under Robolectric): every video gets
// a media length, each SurfaceView that enters or leaves the window gets its surface callbacks (the GL
// view has no renderer here), and the views added to or removed from the window are printed.
package org.pelmeZa.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.pelmeZa.lib.ebActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

public class Device {
	public static final int VIDEO_MS = 2000;

	/** Android's start of ebActivity (create, start, resume, shown), with the device's part joined. */
	public static ebActivity start() {
		// Every source gets a 2000 ms length and no preparation delay, where a real decoder reads
		// the length from the file and takes time to prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
		ebActivity activity = Robolectric.buildActivity(ebActivity.class).setup().get();
		activity.getViewGroup().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				System.out.println("window + " + child.getClass().getName());
				FakeSurfaceHolder holder = holder(child);
				if (holder != null) {
					for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
						callback.surfaceCreated(holder);
						callback.surfaceChanged(holder, PixelFormat.RGBA_8888, parent.getWidth(), parent.getHeight());
					}
				}
			}

			public void onChildViewRemoved(View parent, View child) {
				System.out.println("window - " + child.getClass().getName());
				FakeSurfaceHolder holder = holder(child);
				if (holder != null) {
					for (SurfaceHolder.Callback callback : holder.getCallbacks())
						callback.surfaceDestroyed(holder);
				}
			}
		});
		return activity;
	}

	private static FakeSurfaceHolder holder(View view) {
		if (view instanceof SurfaceView && !(view instanceof GLSurfaceView))
			return shadowOf((SurfaceView) view).getFakeSurfaceHolder();
		return null;
	}
}
