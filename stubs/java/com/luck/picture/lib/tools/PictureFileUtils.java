// Stand-in for PictureSelector 2 (com.github.LuckSiege.PictureSelector), which no registry serves.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** The folder where picked pictures are copied to, and its clean-up. */
public class PictureFileUtils {
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the copies of picked pictures. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
