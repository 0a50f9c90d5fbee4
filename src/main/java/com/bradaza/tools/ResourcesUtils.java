/*
 * Loads an image from the app's external files directory, scales it and writes the result there as
 * a PNG. Errors are printed as stack traces and never passed back to the caller.
 */
package com.bradaza.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.renroto.addams.GameApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ResourcesUtils {

    public static void resizeImageOnDeviceStorage(String src, String dst, float scale) {
        Log.w("Garfield JAVA", "resize image on device storage : ("+src+") -> ("+dst+") || scale = "+scale);

        try {
            // src and dst are resolved relative to getExternalFilesDir(null), not the app's
            // internal storage.
            File srcFile = new File(GameApplication.APP_CONTEXT.getExternalFilesDir(null), src);
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(srcFile));
            // decodeStream returns null for data it can't decode; the getWidth call below then
            // throws, and the outer catch handles it.
            final Bitmap b = BitmapFactory.decodeStream(in);
            in.close();

            // The casts truncate, so 201x100 at scale 0.5 becomes 100x50. A scale that makes
            // either side 0 makes createScaledBitmap throw. Passing false turns off filtering, so
            // pixels are sampled without smoothing.
            final Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                    b, (int) (b.getWidth() * scale), (int)(b.getHeight() * scale), false);

            if(resizedBitmap == null) {
                Log.e("Garfield JAVA", "[ResourcesUtils.resizeImageOnDeviceStorage] Resized bitmap is NULL");
            }

            File dstFile = new File(GameApplication.APP_CONTEXT.getExternalFilesDir(null), dst);
            // Try-with-resources closes the output stream even when compress fails.
            try (FileOutputStream out = new FileOutputStream(dstFile)) {
                // The quality value 90 has no effect on PNG.
                resizedBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
