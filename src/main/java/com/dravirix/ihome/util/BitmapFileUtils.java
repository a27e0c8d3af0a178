/*
 * Saves a bitmap to a file as JPEG at the highest quality; try-with-resources closes the stream
 * whether or not the write succeeds.
 */
package com.dravirix.ihome.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {

    /**
     * Writes the bitmap to the file as JPEG; a failure is logged and leaves no complete file.
     */
    public static void saveBitmapToFile(Bitmap bitmap, File file) {
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (IOException e) {
            // An IOException from opening, writing or closing the file is only logged, so the
            // caller gets no signal of failure.
            LogUtil.error("BitmapFileUtils", e.getMessage());
        }
    }
}
