/*
 * Drives avatar image selection for one Activity. It starts either the system gallery picker
 * (request code 3) or a camera capture that writes into a caller-supplied file (request code 1).
 * It then decodes the chosen image, either from the result intent's content URI or from the file
 * scaled to an ImageView, and can broadcast a media scan for the saved photo. The caller's
 * onActivityResult must use the same request codes and must keep the camera file's path, because
 * the camera result carries no image data.
 */
package com.dravirix.ihome.account.myaccount.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PhotoHelper {
    private Activity activity;

    /**
     * The context must be an Activity; any other Context fails this cast with ClassCastException.
     */
    public PhotoHelper(Context context) {
        activity = (Activity) context;
    }

    /**
     * An existing file is deleted and a missing one is created; in both cases the same reference
     * is returned. A null file comes back as null, which stops openCamera before it launches
     * anything.
     */
    private File prepareFile(File file) throws IOException {
        if (file != null) {
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
        }
        return file;
    }

    /**
     * Decodes the image at the result intent's data URI through the ContentResolver. If the URI
     * cannot be opened, the headerBitmap that was passed in is returned unchanged, so the caller
     * keeps its previous image. If the stream is not a decodable image, BitmapFactory returns null
     * instead.
     */
    public Bitmap decodeImageFromIntent(Intent intent, Bitmap headerBitmap) {
        Uri uri = intent.getData();
        ContentResolver resolver = activity.getContentResolver();
        try {
            headerBitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return headerBitmap;
    }

    /**
     * Decodes in two passes. The first pass only reads the image's size, and the second
     * downsamples it to roughly fit the view. The view must already be laid out with a nonzero
     * width and height, because both are used as divisors.
     */
    public Bitmap decodeSampledBitmap(String filePath, ImageView imageView) {


        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int photoW = options.outWidth;
        int photoH = options.outHeight;
        // Takes the smaller of the integer width and height ratios. For example, a 4000x3000 photo
        // into a 200x200 view gives min(20, 15) = 15. The decoder then rounds inSampleSize down to
        // a power of two, here 8. A ratio of 0 or 1 decodes at full size.
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * The picked image comes back in onActivityResult under request code 3, as a content URI in
     * the result intent's data.
     */
    public void openGallery() {
        Intent intent;
        //打开相册
        intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Starts capture only when some activity can handle ACTION_IMAGE_CAPTURE and the target file
     * was prepared; otherwise nothing happens and no result arrives. The camera writes the photo
     * into imageFile and reports back under request code 1.
     */
    public void openCamera(File imageFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so the launch below is skipped with no
                // message to the user.
                photoFile = prepareFile(imageFile);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoUri;
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    photoUri = FileProvider.getUriForFile(activity, "com.dravirix.ihome.provider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(cameraIntent, 1);
            }
        }
    }

    /**
     * Broadcasts a media-scanner request for the file at photoPath, so the media store indexes the
     * captured photo.
     */
    public void scanMediaFile(String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File bitmapFile = new File(photoPath);
        Uri contentUri = Uri.fromFile(bitmapFile);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }
}
