/*
 * Gives native game code facts about the device (locale, storage paths, screen size and density,
 * model, OS version, tablet or low-end class) through static methods, and copies bundled assets
 * into app storage. Native callbacks report connectivity and low memory. checkInternetAccess polls
 * connectivity on a timer thread and hands each result to the main looper and then to the GL
 * thread before calling nativeOnInternetAccess. Screen, memory and polling methods read the
 * activity from Misc.ACTIVITY_CONTEXT, so they need an activity to be set, while storage and asset
 * methods use GameApplication.APP_CONTEXT.
 */
package com.bradaza.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.renroto.addams.GameApplication;
import com.renroto.addams.MainActivity;
import com.renroto.addams.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Device
{
	public static CharSequence text = "";	
	/**
	 * Holds the timer created by checkInternetAccess; each call to that method assigns a new Timer
	 * here.
	 */
	private static Timer sHostAvailabilityTaskTimer;
	
	// Native Methods
	public static native void sendAppClassLoaderToC(ClassLoader classloader);
	/**
	 * Called on the GL thread with the connectivity result each time checkInternetAccess's polling
	 * task runs.
	 */
	public static native void nativeOnInternetAccess(boolean hasAccess);
	/**
	 * Called on the GL thread by onCriticalLowMemory, before the Java heap is collected.
	 */
	public static native void nativeOnLowMemory();

	// Device methods
    public static String getLanguage()
    {
    	return Locale.getDefault().getLanguage();
    }
    
    public static String getCountryCode()
    {
    	return Locale.getDefault().getCountry();
    }
	
    public static String getStoragePath()
    {
    	String path = "";
    	try {
			File directory = GameApplication.APP_CONTEXT.getExternalFilesDir("");
			if (directory == null)
			{
				BigFatInterface.crashlyticsLog("[JAVA] [ERROR] [Device.getStoragePath()] the external storage is not available !! (game will not be able to launch properly)\"");
			}
			// When the directory is null, this toString call throws; the catch below logs it and
			// the method returns the empty string.
			path = directory.toString();
    	}
    	catch (Exception e)
    	{
			BigFatInterface.crashlyticsLog("Device getStoragePath EXCEPTION");
    		BigFatInterface.crashlyticsLogException(e);
	    	e.printStackTrace();
	    }
    	return path;
    }

    public static String getMediaStoragePath()
    {
    	// external media is available only on Lollipop and up
    	if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
    		return getStoragePath();

    	// Stays empty if an exception is caught below, so callers can receive "" on failure.
    	String path = "";
    	try {
	        File mediaStorage = null;

			File[] dirList = GameApplication.APP_CONTEXT.getExternalMediaDirs();

			// take the first available dir
			for (File dir : dirList) {
		        if (dir != null) {
		            mediaStorage = dir;
		            break;
		        }
			}

			// Both an all-null array and an empty array leave mediaStorage null and fall back to
			// the ordinary external files directory.
			if (mediaStorage == null)
			{
				BigFatInterface.crashlyticsLog("[JAVA] [WARNING] [Device.getMediaStoragePath()] the media storage is not available, using normal storage\"");
				path = getStoragePath();
			}
			else
				path = mediaStorage.toString();
    	}
    	catch (Exception e)
    	{
		BigFatInterface.crashlyticsLog("Device getMediaStoragePath EXCEPTION");
    		BigFatInterface.crashlyticsLogException(e);
	    	e.printStackTrace();
	    }
    	return path;
    }

    public static int getScreenDensity()
    {
    	Log.e("", "getScreenDensity");
    	Display display = Misc.ACTIVITY_CONTEXT.getWindowManager().getDefaultDisplay();
    	DisplayMetrics metrics = new DisplayMetrics();
    	display.getMetrics(metrics);
    	int density = metrics.densityDpi;

    	return density;
    }

    public static float getScreenPhysicalHeight()
    {
    	Log.e("", "getScreenPhysicalHeight");
    	Display display = Misc.ACTIVITY_CONTEXT.getWindowManager().getDefaultDisplay();

    	DisplayMetrics metrics = new DisplayMetrics();
    	// getRealMetrics counts the full display, including system decoration areas, unlike the
    	// getMetrics call in getScreenDensity.
    	display.getRealMetrics(metrics);
    	
    	int height = metrics.heightPixels;
    	// Pixels divided by dots per inch gives inches; for example, 1920 pixels at a ydpi of 480
    	// gives 4.0.
    	float physicalHeight = height / metrics.ydpi;
    	
    	return physicalHeight;
    }
    
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
    	byte[] buffer = new byte[1024];
    	int read;
    	// Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read;
    	// a 2500-byte asset is written as 1024, 1024 and 452 bytes.
    	while((read = in.read(buffer)) != -1){
    		out.write(buffer, 0, read);
    	}
    }
    
    public static void saveFileFromBundleAndRename(String originalFilename, String filename, String subfolder)
    {
    	Log.d("Garfield", "[saveFileFromBundleAndRename] "+originalFilename+", "+filename+", "+subfolder);
    	AssetManager assetManager = GameApplication.APP_CONTEXT.getAssets();
    	
    	InputStream in = null;
        OutputStream out = null;
        try {
        	in = assetManager.open(originalFilename);   
        	
    		// The folder is created first so that the FileOutputStream below can open a file
    		// inside it; the result path is storage path, subfolder and filename joined with
    		// slashes.
    		File dir = new File(getStoragePath()+"/"+subfolder);
    		dir.mkdirs();
    		
        	File result = new File(getStoragePath()+"/"+subfolder+"/"+filename);
        	Log.e("", "filepath : "+result);
        	out = new FileOutputStream(result);
	        copyFile(in, out);
	        in.close();
	        out.flush();
	        out.close();
        } catch(IOException e) {
        	Log.e("Garfield", "Failed to copy asset file: " + originalFilename, e);
        	// On failure, whichever streams were already opened are closed here, and errors raised
        	// while closing them are ignored.
        	try {
        		if (in != null) in.close();
        		if (out != null) out.close();
        	} catch (IOException closeError) {
        	}
        }   	
    }
    
	public static String getDeviceModel()
	{
        return android.os.Build.MODEL;
    }
	
	/**
	 * The answer comes from a boolean resource, so it follows whichever resource qualifier the
	 * system selects for this device.
	 */
	public static boolean deviceIsTablet() {
		return GameApplication.APP_CONTEXT.getResources().getBoolean(R.bool.isTablet);
    }
	
	public static boolean deviceIsLowEnd()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		Misc.ACTIVITY_CONTEXT.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Both conditions must hold: a density of at most 240 dpi and an API level of 19 or
		// lower.
		return metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT;
    }
	
	public static String getOperatingSystemVersion()
	{
        return android.os.Build.VERSION.RELEASE;
    }
    
    // Check internet access
    public static void checkInternetAccess(final String path)
    {
        final Handler handler = new Handler(GameApplication.APP_CONTEXT.getMainLooper());
        sHostAvailabilityTaskTimer = new Timer();
        // The timer thread never touches the connectivity service directly; it posts to the main
        // looper, which then queues the real check onto the GL thread, where the native callback
        // runs.
        TimerTask updateTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks that fire while MainActivity.sRunning is false are skipped, and polling
                // resumes once it becomes true again.
                if (MainActivity.sRunning) {
                	handler.post(new Runnable() {
                		public void run() {
                			((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread (new Runnable() {
                				public void run() {
                					ConnectivityManager cm =
                							(ConnectivityManager)GameApplication.APP_CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
                					 
                					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                					// A missing active network counts as no access.
                					boolean isConnected = activeNetwork != null &&
                                          activeNetwork.isConnected();

                                    Device.nativeOnInternetAccess(isConnected);
                            	}
                		    });
                		}
                	});
                }
            }
        };
        // Starts without delay and then repeats every 5000 ms.
        sHostAvailabilityTaskTimer.schedule(updateTask, 0, 5000); // 5 seconds loop

    }
    
    public static void onMemoryWarning()
    {
        // Only when no activity exists
        if (Misc.ACTIVITY_CONTEXT == null)
        {
		    System.gc();
        }
    }
    
    public static void onCriticalLowMemory()
    {
        // Requires the current activity to be a MainActivity, because runOnGLThread is called on
        // it.
        MainActivity activity = (MainActivity)Misc.ACTIVITY_CONTEXT;

        activity.runOnGLThread(new Runnable() {
            public void run() {
                nativeOnLowMemory();
                System .gc();
            }
        });
    }
}
