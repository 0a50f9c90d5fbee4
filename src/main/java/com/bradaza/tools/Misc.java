/*
 * Static helpers that let the rest of the app reach Android features: opening links, the store
 * page and mail, forwarding video commands to MainActivity, and sharing files. Every method that
 * uses ACTIVITY_CONTEXT, and the store checks that read androidStore, expect those static fields
 * to be set before they are called. Sharing takes two steps: shareFile opens a chooser under
 * SHARING_REQUEST_CODE. The hosting activity must then pass its result to onActivityResult, which
 * reports to native code on the GL thread.
 */
package com.bradaza.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.renroto.addams.MainActivity;

import java.io.File;
import java.net.URLConnection;
import java.util.TimeZone;

public class Misc {

    /**
     * Shared activity behind every intent launch here; while it is null, any call that uses it
     * throws NullPointerException.
     */
    public static Activity ACTIVITY_CONTEXT	= null;
    public static String bundleId;
    public static String appVersion;
    public static float buildVersion;
    public static String androidStore;
    /**
     * Tags the share chooser so that onActivityResult can pick out its own result from other
     * activity results.
     */
    public static final int SHARING_REQUEST_CODE = 77;

    public static void openWebPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        ACTIVITY_CONTEXT.startActivity(intent);
    }

    public static String getAppVersion(){
        return appVersion;
    }

    public static float getBuildVersion(){
        return buildVersion;
    }

    public static String getBundleId(){
        return bundleId;
    }

    protected static String getAndroidStore(){ return androidStore; }

    public static boolean isAmazonIAP() {
        // androidStore must be non-null here; the match ignores case, so "Amazon" or "AMAZON" both
        // count.
        return androidStore.toLowerCase().equals("amazon");
    }

    public static boolean isGooglePlayIAP() {
        return androidStore.toLowerCase().equals("googleplay");
    }

    /**
     * Any store value other than amazon falls through to the GooglePlay label, including an
     * unknown store name.
     */
    public static String getTargetPlatform() {
        if(isAmazonIAP()) {
            return "Android_" + "Amazon";
        } else {
            return "Android_" + "GooglePlay";
        }
    }

    public  static void openPlayStore(){
        final String appPackageName = bundleId;
        try {
            // Tries the store app first through the market scheme. If no activity handles it,
            // ActivityNotFoundException switches to the web page for the same package.
            ACTIVITY_CONTEXT.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            ACTIVITY_CONTEXT.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void reportSaveError(final String errorName) {
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts the intent only when some activity can handle it, so an unhandled URL does
        // nothing instead of throwing.
        if (intent.resolveActivity(ACTIVITY_CONTEXT.getPackageManager()) != null) {
            ACTIVITY_CONTEXT.startActivity(intent);
        }
    }

    public static void composeMail(String email, String title, String body) {
        // SENDTO with a bare mailto URI limits the choice to mail apps; the recipient, subject and
        // body go in as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (intent.resolveActivity(ACTIVITY_CONTEXT.getPackageManager()) != null) {
            ACTIVITY_CONTEXT.startActivity(intent);
        }
    }

    /**
     * The work is posted to the UI thread because MainActivity changes its views there;
     * ACTIVITY_CONTEXT must actually be a MainActivity or the cast throws.
     */
    public static void playVideo(String path) {
        ((MainActivity)ACTIVITY_CONTEXT).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity)ACTIVITY_CONTEXT).playVideo();
            }
        });
    }

    public static void removeVideoLayout() {
        ((MainActivity)ACTIVITY_CONTEXT).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity)ACTIVITY_CONTEXT).removeVideoLayout();
            }
        });
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static void closeApp() {
        // Ends the whole process at once with status 0, without running the activity's normal
        // finishing steps.
        System.exit(0);
    }

    public static void scanMediaFile(final String path) {
        File file = new File(path);
        // Files that don't exist are skipped without notice. The MIME type is guessed from the
        // file name only and may be null when the extension is unknown.
        if(file.exists()) {
            MediaScannerConnection.scanFile(Misc.ACTIVITY_CONTEXT,
                    new String[]{file.getAbsolutePath()},
                    new String[]{URLConnection.guessContentTypeFromName(file.getName())},
                    null);
        }
    }

    public static boolean shareFile(final String path) {
        File f = new File(path);
        if (f.exists()) {
            try {

                // FileProvider throws IllegalArgumentException when the file lies outside the
                // paths set up for this authority, and the catch below turns that into false.
                Uri uri = FileProvider.getUriForFile(ACTIVITY_CONTEXT, "com.renroto.addams.fileprovider", f);

                Intent share = new Intent(Intent.ACTION_SEND);

                String type = URLConnection.guessContentTypeFromName(f.getName());
                share.setType(type);
                share.putExtra(Intent.EXTRA_STREAM, uri);

                ACTIVITY_CONTEXT.startActivityForResult(Intent.createChooser(share, null), SHARING_REQUEST_CODE);
            } catch (IllegalArgumentException e) {
                Log.e("File Selector", "The selected file can't be shared: " + f.toString());
                return false;
            }

            // True only means the chooser was opened; whether something was actually shared
            // arrives later through onActivityResult.
            return true;
        } else {
            return false;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SHARING_REQUEST_CODE) {
            // Only RESULT_OK counts as shared; a cancelled chooser gives false.
            boolean shared = (resultCode == Activity.RESULT_OK);
            String app = "Unknown";
            if (data != null) {
                try
                {
                    // The chosen component, when present, overwrites this action label, so the app
                    // name wins over the action.
                    app = "[Activity] " + data.getAction();
                } catch (Exception ex) {}
                try
                {
                    ComponentName cn = data.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                    if (cn != null)
                    {
                        app = cn.toString() + "  " + cn.getPackageName();
                    }
                } catch (Exception ex) {}
            }

            final String finalApp = app;
            ((MainActivity)ACTIVITY_CONTEXT).runOnGLThread(() -> nativeOnSharingFileReturn(shared, finalApp));
        }
    }

    public static native int nativeOnSharingFileReturn(boolean success, String application);
    public static native int nativeOnVideoFinished();

}
