/*
 * Checks that an image resized inside the game's storage directory is written at the scaled size:
 * a 40 by 20 PNG scaled by 0.5 must come back as 20 by 10.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renroto.addams.GameTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class ResourcesUtilsTest extends GameTest {

    @Test
    public void imageInTheGameStorageIsWrittenScaled() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(Device.getStoragePath(), "big.png"))) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ResourcesUtils.resizeImageOnDeviceStorage("big.png", "small.png", 0.5f);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth and outHeight without building the bitmap, which is
        // enough to read the written size.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(Device.getStoragePath(), "small.png").getPath(), size);
        assertEquals(20, size.outWidth);
        assertEquals(10, size.outHeight);
    }
}
