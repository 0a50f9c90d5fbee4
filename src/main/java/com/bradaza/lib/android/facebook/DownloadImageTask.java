/*
 * Fetches an image from the first URL passed to execute, scales it to the fixed width and height,
 * and writes it as a PNG named after the user id in the folder Device.getStoragePath returns.
 * doInBackground does the download and the write off the main thread. onPostExecute then runs on
 * the main thread with the outcome and passes it to FacebookInterface only when callDelegate is
 * set.
 */
package com.bradaza.lib.android.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.bradaza.tools.Device;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a profile picture in the background, scales it and saves it as "userId.png" in the
 * game's storage folder; with callDelegate, the game hears whether it worked.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Boolean> {

    private final String userId;
    private final int width;
    private final int height;
    private final boolean callDelegate;

    public DownloadImageTask(String userId, int width, int height, boolean callDelegate) {
        this.userId = userId;
        this.width = width;
        this.height = height;
        this.callDelegate = callDelegate;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        // Only urls[0] is read. try-with-resources closes the stream on every path, including the
        // early return below.
        try (InputStream in = new URL(urls[0]).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for bytes that are not a decodable image; that becomes false
            // and no file is written.
            if (bitmap == null) {
                return false;
            }
            // Aspect ratio is not kept: a 64x64 source asked for 32x16 is saved as 32x16.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            try (FileOutputStream out = new FileOutputStream(new File(Device.getStoragePath(), userId + ".png"))) {
                // The quality argument does not matter for lossless PNG. The result is compress's
                // own success flag, and an existing file of that name is overwritten.
                return scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            Log.e("DownloadImageTask", "Failed to download the picture of " + userId + ": " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Without callDelegate the game hears nothing, even on failure.
        if (callDelegate) {
            FacebookInterface.facebookProfilePictureDidFinishDownloading(userId, success);
        }
    }
}
