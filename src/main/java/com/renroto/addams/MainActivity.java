/*
 * Hosts the Cocos2d-x game. On creation it registers itself as the shared activity context, starts
 * the helper interfaces, measures the real screen size and overlays a TextureView for an intro
 * video. A MediaPlayer is created when the texture becomes available and released when it is
 * destroyed. playVideo scales the view to cover the screen; on completion or pause the view fades
 * out, is hidden, and native code is told on the GL thread that the video finished. sRunning is
 * true only from onResume until onPause or onStop; while it is false, runOnGLThread queues work in
 * runnables, and onResume hands that queue to the GL thread.
 */
package com.renroto.addams;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bradaza.lib.android.facebook.FacebookInterface;
import com.bradaza.tools.BigFatInterface;
import com.bradaza.tools.Device;
import com.bradaza.tools.IABInterface;
import com.bradaza.tools.Misc;
import com.bradaza.tools.NotificationInterface;
import com.renroto.tools.VideoInterface;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;

public class MainActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener, TextureView.SurfaceTextureListener {
	private static MainActivity _self = null;
	/**
	 * Work deferred while the activity is not running; it is created in onCreate and drained in
	 * onResume.
	 */
	public static ArrayList<Runnable> runnables;
	public static boolean sRunning = false;
	public static boolean sVideoRunning = false;
	private static boolean sShowSplash = false;
	/**
	 * Request code of the last result passed to onActivityResult.
	 */
	public static int requestCode;
	/**
	 * Real display size in pixels, set in onCreate and used to fit the intro video.
	 */
	private static Point screenSize;

	private MediaPlayer mMediaPlayer = null;
	private TextureView introVideo = null;
	private VideoInterface _videoInterface = null;

	public static MainActivity getInstance() { return _self; }

	/**
	 * Hides the status and navigation bars in sticky immersive mode; any failure is only printed.
	 */
	protected void setFullscreen(){
		try{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}catch(Exception e){
			e.printStackTrace ();
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_self = this;

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Because the list is static and replaced on each onCreate, anything queued by an earlier
		// instance is dropped.
		runnables = new ArrayList<Runnable>();

		Misc.ACTIVITY_CONTEXT = this;
		Cocos2dxHandler.ACTIVITY_CONTEXT = this;


		BigFatInterface.init();
		BigFatInterface.initHelpShift();
		NotificationInterface.init(this);
		getWindow().getDecorView().setKeepScreenOn(true);

		// Get screen resolution
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Real metrics include the area behind the system bars, matching the full-screen layout.
		this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
		screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);

		// mMediaPlayer is only created once the texture is available, so playVideo before then
		// fails on a null player, is logged and can be asked again.
		addContentView(getLayoutInflater().inflate(R.layout.video_layout, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		introVideo = findViewById(R.id.introVideo);
		introVideo.setSurfaceTextureListener(this);
        initInAppBilling();

		FacebookInterface.onCreate ();

		VideoInterface.onCreate(this);
	}

    /**
     * Billing is always initialised, but setup starts here only when Misc does not report Amazon
     * billing; the Amazon case starts setup in onResume instead.
     */
    public static void initInAppBilling() {
        IABInterface.init();
        if(!Misc.isAmazonIAP()) {
            BigFatInterface.crashlyticsLog("onCreate, calling IABInterface start setup");
            IABInterface.startSetup();
        }
    }

	public void playVideo() {
		// Keeps the video from starting twice; the flag is cleared in hideVideo after the fade-out
		// ends, or below when the player fails.
		if (sVideoRunning) return;
		sVideoRunning = true ;

		try {
			AssetFileDescriptor videoAfd = getResources().openRawResourceFd(R.raw.intro);
			mMediaPlayer.setDataSource(videoAfd.getFileDescriptor(), videoAfd.getStartOffset(), videoAfd.getLength());
			videoAfd.close();
			// prepareAsync returns at once, and playback begins in the prepared listener below.
			mMediaPlayer.prepareAsync();
			mMediaPlayer.setLooping(false);

			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					int videoWidth = mediaPlayer.getVideoWidth();
					int videoHeight = mediaPlayer.getVideoHeight();

					// Possible heights depending on aspectRatio
					int possibleHeightX = (int) ( (float) screenSize.x / (float) videoWidth * videoHeight) ;
					int possibleWidthY = (int) ( (float) screenSize.y / (float) videoHeight * videoWidth) ;

					if (possibleHeightX < screenSize.y) { // width fits
						float ratio = (float) possibleWidthY / (float) introVideo.getWidth();
						introVideo.setScaleX(ratio);
					} else if (possibleWidthY < screenSize.x) { // height fits
						float ratio = (float) possibleHeightX / (float) introVideo.getHeight();
						introVideo.setScaleY(ratio);
					}
					mediaPlayer.start();
				}
			});

			// Completion starts the same fade-out that onPause uses.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					disableVideo();
				}
			});
		} catch (Exception exception) {
			Log.e("INTRO_VIDEO", "Something went wrong: " + exception.getMessage());
			sVideoRunning = false;
		}
	}

	private void disableVideo() {
		// When no video is playing this does nothing. Otherwise the view fades out over one
		// second, and both the end and the cancel of the fade lead to hideVideo.
		if (sVideoRunning) {
			introVideo.animate().alpha(0).setDuration(1000).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) { }

				@Override
				public void onAnimationEnd(Animator animator) {
					hideVideo();
				}

				@Override
				public void onAnimationCancel(Animator animator) {
					hideVideo();
				}

				@Override
				public void onAnimationRepeat(Animator animator) { }
			}).start();
		}
	}

	private void hideVideo() {
		// A cancelled fade also ends, and a pause restarts the fade, so only the first call hides.
		if (!sVideoRunning) return;
		// Hides the views, gives focus back to the GL view, and posts the native notification
		// through runOnGLThread, which queues it if the activity is not running.
		removeVideoLayout();
		mGLSurfaceView.requestFocus();
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Misc.nativeOnVideoFinished();
			}
		});
		sVideoRunning = false;
	}

	public void removeVideoLayout() {
		introVideo.setVisibility(View.GONE);
		findViewById(R.id.videoLayout).setVisibility(View.GONE);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		Surface surface = new Surface(surfaceTexture);
		// A new player is made each time the texture becomes available, paired with the release in
		// onSurfaceTextureDestroyed.
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setSurface(surface);
		// The player keeps its own reference to the surface.
		surface.release();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

	}

	public Resources getResources()
	{
		// Resource lookups go through BigFatInterface, which is given the base resources.
		return BigFatInterface.getResources(super.getResources()) ;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// On regaining focus the activity re-enters full screen and resumes the background music
		// and sound effects.
		if (hasFocus) {
			BigFatInterface.crashlyticsLog ("[MainActivity] got focus");
			setFullscreen();

			Cocos2dxHelper.resumeBackgroundMusic();
			Cocos2dxHelper.resumeAllEffects();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// From here on, runOnGLThread queues work instead of posting it.
		sRunning = false;
		BigFatInterface.onPause();
		FacebookInterface.onPause();

		VideoInterface.onPause();

		// Pausing during the intro fades it out and ends it.
		disableVideo();

		BigFatInterface.crashlyticsLog ("onPause");
	}

    @Override
    protected void onStart() {
        super.onStart();

        // Hands the application's class loader to native code on every start.
        Device.sendAppClassLoaderToC(GameApplication.APP_CONTEXT.getClassLoader());

        BigFatInterface.onStart();

        setFullscreen();

        BigFatInterface.crashlyticsLog("onStart");
    }

	@Override
	protected void onStop() {
		super.onStop();
		sRunning = false;
		BigFatInterface.onStop();
		BigFatInterface.crashlyticsLog ("onStop");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		setFullscreen();
		// The intro layout is hidden whenever the activity comes back from being stopped.
		removeVideoLayout();
		BigFatInterface.crashlyticsLog ("onRestart");
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		BigFatInterface.onResume();
		BigFatInterface.crashlyticsLog ("onResume");

		FacebookInterface.onResume();

		VideoInterface.onResume();

		// Set before the queue is drained. The loop calls through Misc.ACTIVITY_CONTEXT, which
		// onCreate set to this activity, so each call reaches runOnGLThread below and is posted
		// directly rather than queued again.
		sRunning = true;
		NotificationInterface.flushAllPendingNotifications();

        BigFatInterface.crashlyticsLog("isInAppInterfaceReady?" + IABInterface.isInAppInterfaceReady());

        // Amazon billing setup runs on every resume, while other stores start setup once in
        // initInAppBilling.
        if (Misc.isAmazonIAP()) {
            BigFatInterface.crashlyticsLog("onResume, calling IABInterface start setup");
            IABInterface.startSetup();
		}

        setFullscreen();
		// Run everything queued on the GL thread while the activity was not running
		ArrayList<Runnable> temp = (ArrayList<Runnable>) runnables.clone();
		// Drained from a snapshot, so the list is emptied before any work is posted.
		runnables.clear();
		for(int i=0; i<temp.size(); i++)
		{
			Runnable r = temp.get(i);
            ((Cocos2dxActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(r);
		}
		temp.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is stored statically before the result is forwarded to Misc and
		// Facebook.
		MainActivity.requestCode = requestCode;
		Misc.onActivityResult(requestCode, resultCode, data);
		FacebookInterface.onActivityResult(requestCode, resultCode, data);
	}

	public void runOnGLThread(Runnable r)
	{
		// Posts at once while running; otherwise the work waits in the queue for the next
		// onResume.
		if (sRunning)
			super.runOnGLThread(r);
		else
			runnables.add(r);
	}

    @Override
    public void setContentView(int res) {
		super.setContentView(res);
		// Each layout that is set is also reported to BigFatInterface.
		BigFatInterface.setContentView(res);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	// GameHelperListener

	@Override
	public void onSignInFailed() {
	}

	/**
	 * Both GameHelperListener sign-in callbacks are empty.
	 */
	@Override
	public void onSignInSucceeded() {
	}
}
