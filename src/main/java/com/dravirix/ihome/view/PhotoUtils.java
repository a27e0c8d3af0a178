/*
 * Builds the two picker intents and, once the activity result arrives, turns that result into a
 * file path. The caller must keep the camera intent it sent, because getImagePath reads the output
 * Uri back from that request rather than from the result. Gallery answers are resolved either
 * straight from a file Uri or through a MediaStore query for the DATA column.
 */
package com.dravirix.ihome.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks a photo for the online-service page: from the camera into the cache folder, or from the
 * gallery.
 */
public class PhotoUtils {

    /**
     * The path under the external storage root that getCameraIntent names its files in.
     */
    public static String getCacheDirPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/ihome/photo";
    }

    /** The camera writes its picture to a new file in the cache folder. */
    public static Intent getCameraIntent() {
        // Named after System.currentTimeMillis(), so each call gets a fresh name unless two calls
        // fall in the same millisecond.
        File photo = new File(getCacheDirPath(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        return intent;
    }

    public static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * The file path of the picked photo: the camera's output file, or the gallery's answer. Null
     * when neither names a file.
     */
    public static String getImagePath(Context context, Intent request, Intent result) {
        // The camera's result carries no file, so the path comes from the request's EXTRA_OUTPUT;
        // a gallery request has none and falls through to the result.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            return output.getPath();
        }
        // A cancelled pick can give a null result Intent or one with no data; both end in null.
        Uri uri = result == null ? null : result.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Any other scheme, such as content, is asked for its DATA column; try-with-resources
        // closes the cursor on every path, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
