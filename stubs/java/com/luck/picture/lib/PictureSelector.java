// Stand-in for PictureSelector 2 (com.github.LuckSiege.PictureSelector), which no registry serves.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures through the system's own picker (gallery, or camera where allowed). The answer
 * comes back to the activity's onActivityResult; obtainMultipleResult turns it into the whole
 * selection: the pictures selected before plus the new ones, each copied to a file of this app,
 * at most maxSelectNum.
 */
public final class PictureSelector {
    private static Context appContext;
    private static List<LocalMedia> selection = new ArrayList<>();
    private static int maxSelectNum = Integer.MAX_VALUE;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Called by PictureSelectionModel.forResult with what the picker starts from. */
    static void expect(List<LocalMedia> selected, int max) {
        selection = new ArrayList<>(selected);
        maxSelectNum = max;
    }

    /**
     * With null data, as after a cancelled pick, this stub still returns the earlier selection,
     * where PictureSelector 2 returns an empty list. The list here is built from the state saved
     * by expect plus the intent's items, not from a result list in the intent. For example, max 9
     * with 7 before and 3 new gives the first 9.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(selection);
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(result, copy(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                add(result, copy(data.getData()));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                add(result, save((Bitmap) data.getExtras().get("data")));
            }
        }
        return result.size() > maxSelectNum ? result.subList(0, maxSelectNum) : result;
    }

    private static void add(List<LocalMedia> result, String path) {
        if (path != null) {
            result.add(new LocalMedia(path));
        }
    }

    private static File newFile() {
        return new File(PictureFileUtils.getCacheDir(appContext), "IMG_" + System.nanoTime() + ".jpg");
    }

    private static String copy(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile();
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }

    /** A camera's answer without a file: its picture is saved as a JPEG. */
    private static String save(Bitmap bitmap) {
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
