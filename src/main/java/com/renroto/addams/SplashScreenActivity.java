/*
 * Shows a full-screen splash, then after a delay runs a one-time step that moves a saved id from
 * external storage into preferences before opening MainActivity. startMigration decides whether to
 * skip the read and requests storage permission when needed. doReadFile, or a refused permission,
 * ends in startGame, which launches MainActivity and finishes the splash. skipPogIdRead is a
 * static flag shared between startMigration and doReadFile.
 */
package com.renroto.addams;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bradaza.tools.Misc;
import com.bradaza.tools.Preferences;
import com.renroto.tools.XOREncryption;

import java.io.File;
import java.io.FileInputStream;

public class SplashScreenActivity extends Activity
{
	/**
	 * Request code for openUrl; onActivityResult ignores every result.
	 */
	static final int OPEN_URL_ACTIVITY = 1000;
	static final int AGEGATE_MAX_YEAR_DIFF = 100;
	public static final String INTENT_EXTRA_COPPA_SHOWN = "from_coppa";

	SplashScreenActivity mActivity = null;

	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			android.Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * Static, so once set true it stays true for the life of the process; no shown code resets it.
	 */
	private static boolean skipPogIdRead = false;

	public SplashScreenActivity()
	{
		super();
	}

	/**
	 * From API 16 onward the navigation bar is hidden with sticky immersive mode and a fullscreen
	 * flag; older versions only hide the navigation bar, and any exception is printed and ignored.
	 */
	protected void setFullscreen()
	{

		try
		{
			int uiOptions;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_FULLSCREEN;

				getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			}
			else
			{
				uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		getWindow().getDecorView().setKeepScreenOn(true);

		setFullscreen();
		
		mActivity = this;
		mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		// Posts to the main looper; startMigration runs 3000 ms after onCreate, unless the process
		// ends first.
		new Handler().postDelayed(new Runnable(){
		    @Override
		    public void run(){
		    	startMigration();
		    }
		}, SPLASH_DELAY_MS);

	}
	
	protected void onNewIntent()
	{
		Log.d("SingleTop", "SingleTop  SplashScreenActivity this = '" + this.toString() + "'");
	}
	
	/**
	 * An instance field initialised during construction, so it already holds 3000 when onCreate
	 * reads it.
	 */
	private final int SPLASH_DELAY_MS = 3000;

	protected void startGame(boolean fromCoppa)
	{
		Intent i = new Intent(mActivity, MainActivity.class);
		i.putExtra(INTENT_EXTRA_COPPA_SHOWN, fromCoppa);
		startActivity(i);
		finish();
	}

	protected void openUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		// When no app can handle the URL, nothing happens.
		if (i.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(i, OPEN_URL_ACTIVITY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void startMigration() {

		// The read is skipped when both keys exist or when Misc's IAP check returns false. On the
		// first eligible launch neither key exists, so the code goes on to the permission check.
		if ((Preferences.inPreferences("_migration_done") && Preferences.inPreferences("_migration_first_time")) || !Misc.isAmazonIAP()) {
			skipPogIdRead = true;
			doReadFile();
			return;
		}

		// Written before the read, but a skip also needs _migration_done, which is set only after
		// a successful read, so a failed read is retried on the next launch.
		Preferences.saveInPreferences("_migration_first_time", "yes", true);

		int permission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// The request is asynchronous; the flow continues in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}else {

			doReadFile();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode)
		{
			case REQUEST_EXTERNAL_STORAGE:
			{
				// Re-checks the permission instead of reading grantResults; when it is denied, the
				// game starts without migrating.
				int permission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
				if (permission == PackageManager.PERMISSION_GRANTED)
				{
					doReadFile();
				}
				else
				{
					mActivity.startGame(false);
				}
				break;
			}
		}
	}

	public void doReadFile()
	{
		if(!skipPogIdRead) {
			String baseSdCard = Environment.getExternalStorageDirectory().toString();

			FileInputStream fis = null;
			try
			{
				// Reads the whole file in 1024-byte chunks until read returns -1.
				fis = new FileInputStream(new File(baseSdCard + "/.peanuts_migration_save"));

				StringBuffer out = new StringBuffer("");
				byte[] b = new byte[1024];
				int n;
				while ((n = fis.read(b)) != -1)
				{
					out.append(new String(b, 0, n));
				}

				fis.close();
				// The file text goes through XOREncryption with a fixed key, and the result is
				// stored as "pogid".
				String pogId = XOREncryption.encryptDecrypt("RENROTO", out.toString());
				Preferences.saveInPreferences("pogid", pogId, true);

				Preferences.saveInPreferences("_migration_done", "yes", true);
				// Renaming the file keeps this path from finding it again on later launches.
				new File(baseSdCard + "/.peanuts_migration_save").renameTo(new File(baseSdCard + "/.data_tmp"));
			} catch (Exception e1)
			{
				// Any failure, such as a missing file, leaves _migration_done unset, closes the
				// stream if it was opened and falls through to start the game.
				e1.printStackTrace();
				if (fis != null)
				{
					try { fis.close(); } catch (Exception e2) { }
				}
			}
		}

		// Every path through doReadFile, whether skipped, successful or failed, ends here.
		mActivity.startGame(false);
	}

}
