/*
 * Any string starting with http in any letter case, https included, is streamed into the cache
 * directory reached through IhomeApplication.instance and returned as a file URI. Null and all
 * other strings come back untouched.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoiceimg;

import android.net.Uri;

import com.dravirix.ihome.application.IhomeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an invoice PDF for the asset viewer: a remote file is downloaded into the app's cache
 * and its local file URL returned; a local path is handed back as it is. Runs off the main thread.
 */
public class PdfLoader {

    public static String load(String pdfUrl) {
        if (pdfUrl == null || !pdfUrl.regionMatches(true, 0, "http", 0, 4)) {
            return pdfUrl;
        }
        // The same URL always maps to the same file name, so loading it again overwrites the
        // earlier copy rather than adding a second one.
        File file = new File(IhomeApplication.instance.getCacheDir(), "invoice-" + Integer.toHexString(pdfUrl.hashCode()) + ".pdf");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(pdfUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // disconnect runs whether or not the copy succeeded, after both streams have been
                // closed.
                connection.disconnect();
            }
            return Uri.fromFile(file).toString();
        } catch (IOException e) {
            // not downloaded: the viewer is given the remote address itself
            file.delete();
            return pdfUrl;
        }
    }
}
