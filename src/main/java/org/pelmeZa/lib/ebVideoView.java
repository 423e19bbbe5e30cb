/*
 * Plays one video asset on a SurfaceView. setVideo must come before the surface exists, because
 * surfaceCreated builds the MediaPlayer from that descriptor and prepares it asynchronously;
 * onPrepared then starts playback and tells the listener. Completion, a touch and stop all lead to
 * close, which releases the player and closes the descriptor. Only completion and a touch also
 * call onVideoFinish. Losing the surface releases just the player and keeps the descriptor, so a
 * new surface plays the same asset again from the start.
 */
package org.pelmeZa.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one asset with MediaPlayer on this view's surface once the surface exists. A touch skips the
 * video unless setNoSkip(true) was called; the listener hears when it starts and when it is over.
 */
public class ebVideoView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
{
	public interface OnFinishListener
	{
		void onVideoFinish();
		void onVideoStartPlaying();
	}

	private OnFinishListener mListener = null;
	private AssetFileDescriptor mVideo = null;
	private MediaPlayer mPlayer = null;
	private boolean mNoSkip = false;
	private boolean mPaused = false;

	public ebVideoView(Context context)
	{
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener)
	{
		mListener = listener;
	}

	public void setVideo(AssetFileDescriptor afd)
	{
		mVideo = afd;
	}

	public void setNoSkip(boolean flag)
	{
		mNoSkip = flag;
	}

	public boolean isPlaying()
	{
		// False while the player is still preparing, while paused, and after release.
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void pause()
	{
		// A pause during preparing does nothing, so onPrepared will still start the video.
		if (isPlaying()) {
			mPlayer.pause();
			mPaused = true;
		}
	}

	public void resume()
	{
		// Only a paused video goes on: one that is still preparing starts by itself.
		if (mPlayer != null && mPaused) {
			mPlayer.start();
			mPaused = false;
		}
	}

	public void stop()
	{
		// stop only closes, so the listener never hears onVideoFinish from it.
		close();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// With no asset there is nothing to play. A player already made for an earlier callback is
		// kept, so a second surfaceCreated never builds a second one.
		if (mVideo == null || mPlayer != null)
			return;
		mPlayer = new MediaPlayer();
		try {
			// Offset and length pick this video's range out of a descriptor that can point into a
			// larger file.
			mPlayer.setDataSource(mVideo.getFileDescriptor(), mVideo.getStartOffset(), mVideo.getLength());
			mPlayer.setDisplay(holder);
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnCompletionListener(this);
			mPlayer.prepareAsync();
		} catch (IOException e) {
			Log.e("ebVideoView", "cannot play video", e);
			// A source that cannot be set frees the player at once. mVideo stays open until close,
			// and the listener hears nothing.
			release();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		release();
	}

	@Override
	public void onPrepared(MediaPlayer player)
	{
		player.start();
		if (mListener != null)
			mListener.onVideoStartPlaying();
	}

	@Override
	public void onCompletion(MediaPlayer player)
	{
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!mNoSkip && event.getAction() == MotionEvent.ACTION_DOWN)
			finish();
		// Every touch is consumed, even when skipping is off.
		return true;
	}

	private void finish()
	{
		// close runs before the listener, so onVideoFinish already sees isPlaying false.
		close();
		if (mListener != null)
			mListener.onVideoFinish();
	}

	// The video is over: the player and the asset are let go.
	private void close()
	{
		// close can run more than once: after the first call both fields are null and nothing more
		// happens.
		release();
		if (mVideo != null) {
			try {
				mVideo.close();
			} catch (IOException e) {
				Log.e("ebVideoView", "cannot close video", e);
			}
			mVideo = null;
		}
	}

	private void release()
	{
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
			// Cleared so that, after a new player is made, a resume cannot start it while it is
			// still preparing.
			mPaused = false;
		}
	}
}
