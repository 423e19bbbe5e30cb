/*
 * Hosts the Cocos2d-x game as an Android activity and exposes static entry points that native code
 * can call for video playback, location and file helpers. onCreate stores the live instance in
 * static fields, builds the handler, location, promotion, ad and payment helpers, and reads pixel,
 * depth and orientation settings from native getters; onCreateView and onResume then use those
 * settings. Most static wrappers do nothing when no instance exists, and otherwise post their work
 * to the UI thread, where private methods act on the single videoView or on mLocation. Video start
 * and finish events go back to native code through the delegate methods.
 */
package org.pelmeZa.lib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.testin.agent.TestinAgent;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;

public class ebActivity extends Cocos2dxActivity implements ebVideoView.OnFinishListener{
	/**
	 * Both static references are set in onCreate and read by the static methods; they stay null
	 * until the first onCreate runs.
	 */
	public static Context STATIC_REF = null;
	public static ebActivity instance = null;
	static boolean isPlaying = false;
	private ViewGroup group;
	// Cocos2d
	private ebHandler mHandler;
	
	// Location
	ebLocation mLocation = null;
	
	ebVideoView videoView = null;
	
	ebPromotionWX promotionWX = null;
	
	ebMobileAd mobileAd = null;
	
	/**
	 * These start as 0 and 2 and are overwritten in onCreate by the native getters; curOrientation
	 * holds the orientation requested at the end of onResume.
	 */
	private int pixelFormat = 0;
	private int depthFormat = 2;
	private int uiInterfaceOrientation = 0;
	private int curOrientation = 0;
	
	private ebPaymentDelegate paymentDelegate = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		STATIC_REF = this;
		group = (ViewGroup)getWindow().getDecorView();
		mHandler = new ebHandler(this);
		mLocation = new ebLocation(this);
		promotionWX = new ebPromotionWX(this);
		mobileAd = new ebMobileAd(this);
		paymentDelegate = new ebPaymentDelegate(this);
		
		pixelFormat = getPixelFormat();
	    depthFormat = getDepthFormat();
	    uiInterfaceOrientation = getUiInterfaceOrientation();
		initPlugins();
		
		paymentDelegate.onCreate();

		// The bytes from native initCode are hashed with MD5.getMessageDigest, and the resulting
		// string is handed to native initCode2, so initCode must run first.
		initCode2(MD5.getMessageDigest(initCode(this)));
		TestinAgent.init(this, "YOUR_TESTIN_APP_KEY");
	}
	    
	public ViewGroup getViewGroup()
	{
		return group;
	}
	public static Context getContext(){
		return STATIC_REF;
	}

    public void showDialog(String pTitle, String pMessage) {
        Message msg = new Message();
        // The what code tells the handler which request this is: 1 for a plain dialog here, 2 for
        // the edit box below.
        msg.what = 1;
        msg.obj = new Cocos2dxHandler.DialogMessage(pTitle, pMessage);
        this.mHandler.sendMessage(msg);
    }

    public void showEditTextDialog(String pTitle, String pMessage, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = new Cocos2dxHandler.EditBoxMessage(pTitle, pMessage, pInputMode, pInputFlag, pReturnType, pMaxLength);
        this.mHandler.sendMessage(msg);
    }
    
	@Override
	protected void onPause() {
	    paymentDelegate.onPause();
	    super.onPause();
		TestinAgent.onStop(this);
	}

	@Override
	protected void onDestroy() {
		paymentDelegate.onDestroy();
		// Location updates are stopped here so they do not continue after the activity is torn
		// down.
		mLocation.stopLocation();
	    super.onDestroy();
	}
	
	public int getOrientationValue()
	{
		return uiInterfaceOrientation;
	}
	
	@Override
	protected void onResume() {
		paymentDelegate.onResume();
		// Any value with bit 0 or bit 3 set selects portrait, and every other value selects
		// landscape; for example 1 and 8 give portrait, while 2 gives landscape because 2 & 9 is
		// 0.
		if((uiInterfaceOrientation & 0x00000009) != 0)
		{
			if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// Saved so stopMovie can restore this orientation after a video has requested a different
		// one.
		curOrientation = getRequestedOrientation();
		super.onResume();
		TestinAgent.onResume(this);
	}
	
	/**
	 * Walks the entries of path and hands each regular file to native getFileName; if the path is
	 * missing or not a directory, listFiles returns null and nothing happens.
	 */
	public static void getListFiles(String path, boolean ignore, boolean recursive) //搜索目录，忽略标志，是否进入子文件夹
    {  
        File[] files = new File(path).listFiles();
        if(files != null)
        {
        for (int i = 0; i < files.length; i++) {  
            File f = files[i];  
            if (f.isFile()) {  
                getFileName(f.getPath(), ignore);
            }else if(recursive && f.isDirectory() && f.getPath().indexOf("/.") == -1) {
                   getListFiles(f.getPath(), ignore, recursive);  
            }  
       }}  
    }
	
	/**
	 * Returns true if anything already exists at that path, even a plain file. mkdir creates only
	 * the last path component, so it returns false when the parent is missing.
	 */
	public static boolean createFolder(String strFolder)
	{
		File file = new File(strFolder);
		if(file.exists())
		{
			return true;
		}else {
			return file.mkdir();
		}
	}
	
	/**
	 * Returns false when nothing exists at that path; File.delete also fails on a directory that
	 * is not empty.
	 */
	public static boolean removeFile(String strFile)
	{
		File file = new File(strFile);
		if(file.exists())
		{
			return file.delete();
		}
		return false;
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		// A pixelFormat of 0 picks 8-bit RGBA channels, and any other value picks 5/6/5 RGB with
		// no alpha. depthFormat 0 gives 16-bit depth, 1 gives 24-bit depth, and 2 gives 24-bit
		// depth plus an 8-bit stencil; pixelFormat 1 with depthFormat 2 yields (5, 6, 5, 0, 24,
		// 8).
		if(pixelFormat == 0)
		{
			switch (depthFormat) {
			case 0:
				glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				break;
			case 1:
				glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 24, 0);
				break;
			case 2:
				glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 24, 8);
				break;
			// Any other depthFormat leaves the surface view's default config chooser in place.
			default:
				break;
			}
		}else {
			switch (depthFormat) {
			case 0:
				glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 0);
				break;
			case 1:
				glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 24, 0);
				break;
			case 2:
				glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 24, 8);
				break;
			default:
				break;
			}
		}
		
		return glSurfaceView;
	}
	public static native void getFileName(String strPath, boolean ignore);
	public static native void initCode2(String strCode); 
	public static native byte[] initCode(Context context);
	public static native void initPlugins();
	public static native void onVideoStartsPlayingDelegate();
	public static native void onVideoFinishDelegate();
    public static native int getPixelFormat();
    public static native int getDepthFormat();
    public static native int getUiInterfaceOrientation();
    public static native int getAdType();
    public static native int getPayType();
	/**
	 * Removes the video view from the decor view and clears the reference. If a video changed the
	 * orientation, the one saved in onResume is restored.
	 */
	private void stopMovie() {
		if(videoView != null)
		{
			group.removeView(videoView);	//remove view
			videoView = null;

			if(curOrientation != getRequestedOrientation())
				setRequestedOrientation(curOrientation);
		}

	}

	private boolean isMoviePlaying() {
		return videoView != null && videoView.isPlaying();
	}
	
	private void setNoSkip(boolean flag)
	{
		if(videoView != null)
		{
			videoView.setNoSkip(flag);
		}
	}
	
	private void setMovieRequestedOrientation(int orientation)
	{
		if(videoView != null)
		{
			// Uses the same bit test as onResume, but acts only while a video view exists and does
			// not update curOrientation, so stopMovie can still undo it.
			if((orientation & 0x00000009) != 0)
			{
				if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else{
				if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}
	
	private void playMovie(String name) {
		
		Log.i("", "name="+name);
		
		videoView = new ebVideoView(this);
		// The listener is registered before the video is loaded, so start and finish events reach
		// this activity.
		videoView.setOnFinishListener(this);
		
		try {
			
			AssetFileDescriptor afd = getAssets().openFd(name);
			// If the asset fails to open, no view is added and the game hears at once that the
			// video is over.
			videoView.setVideo(afd);
	
		} catch (IOException e) {
			e.printStackTrace();
			videoView = null;
			onVideoFinishDelegate();
			return;
		}
		
		// The view is added to the window's decor view, and the media-overlay Z order places its
		// surface above the game's GL surface.
		group.addView(videoView);
		videoView.setZOrderMediaOverlay(true);
	}
	
	private void resumeMovieView()
	{
		if(videoView != null)
		{
			videoView.resume();
		}
	}
	private void pauseMovieView()
	{
		if(videoView != null)
		{
			videoView.pause();
		}
	}	
	private void stopMovieView()
	{
		if(videoView != null)
		{
			videoView.stop();
		}
	}
	
	/**
	 * Native code can call this from any thread; the work is posted to the UI thread, and the call
	 * is dropped silently if no activity instance exists yet.
	 */
	public static void playVideo(final String name) {
		
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.playMovie(name);
				}
			});
		}
	}

	public static void stopVideo() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.stopMovie();
				}
			});
		}
	}
	
	public static void stopVideoView() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.stopMovieView();
				}
			});
		}
	}
	
	public static void resumeVideoView() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.resumeMovieView();
				}
			});
		}
	}
	
	public static void pauseVideoView() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.pauseMovieView();
				}
			});
		}
	}
	
	
	public static void setVideoRequestedOrientation(final int orientation) {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.setMovieRequestedOrientation(orientation);
				}
			});
		}
	}

	
	public static void setVideoNoSkip(final boolean flag) {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.setNoSkip(flag);
				}
			});
		}
	}	
	
	public static boolean isVideoPlaying() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					isPlaying = instance.isMoviePlaying();
				}
			});
		}
		return isPlaying;
	}
	
	@Override
	public void onVideoFinish()
	{
		// Remove movie work after onVideoFinish
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.stopMovie();
				}
			});
		}
		
		// Native code is notified on the calling thread, while removal of the view is posted
		// separately to the UI thread.
		onVideoFinishDelegate();
	}
	
	@Override
	public void onVideoStartPlaying()
	{
		onVideoStartsPlayingDelegate();
	}

    
// Location
    private void startLocate()
    {
    	mLocation.startLocation();
    }
    
    private void stopLocate()
    {
    	mLocation.stopLocation();
    }
  
    private void setLocateConfig(int desiredAccuracy, double distanceFilter)
    {
    	mLocation.setLocateConfig(desiredAccuracy, distanceFilter);
    }
    
    private String getPlacemarkFromLocation(double latitude, double longitude)
    {
    	return mLocation.getPlacemarkFromLocation(latitude, longitude);
    }

    public static void startLocation() 
    {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.startLocate();
				}
			});
		}
	}
    
    public static void stopLocation() 
    {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.stopLocate();
				}
			});
		}
	}
    
    /**
     * Unlike startLocation and stopLocation, this calls into mLocation directly on the caller's
     * thread.
     */
    public static void setLocationConfig(int desiredAccuracy, double distanceFilter) 
    {
		if (instance != null)
			instance.setLocateConfig(desiredAccuracy, distanceFilter);
	}

    public static String getPlacemark(double latitude, double longitude) 
    {
		// This placeholder text is what callers receive when no activity instance exists.
		String placemark = "[address]\n";
		if (instance != null)
		    placemark = instance.getPlacemarkFromLocation(latitude, longitude);
		
		return placemark;
	}
}
