/*
 * Keeps a single cached ad image on external storage, in MyDownLoad, as ad.gif or ad.jpg. A ".gif"
 * suffix selects ad.gif and anything else selects ad.jpg. downloadAd writes the file from a URL.
 * getCachedAdPath rebuilds the path from the name saved through SpUtil under "ad_name" and checks
 * that the file exists. The two methods agree on a path only when the saved name and the
 * downloaded URL share the same suffix.
 */
package com.dravirix.ihome.welcome.adcache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dravirix.ihome.util.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class AdImageHelper {

    /**
     * 获取广告页面广告缓存路径，没有缓存会返回null
     *
     * @param context 上下文
     * @return 本地图片缓存路径
     */
    public static String getCachedAdPath(Context context) {
        String savePath = null;
        try {
            String adName = SpUtil.getString(context.getApplicationContext(), "ad_name", null);
            // A missing or empty name returns null. For example, "banner.gif" maps to
            // .../MyDownLoad/ad.gif, while "banner.png" maps to .../MyDownLoad/ad.jpg.
            if (!TextUtils.isEmpty(adName)) {
                if (adName.endsWith(".gif")) {
                    savePath = Environment.getExternalStorageDirectory() + "/MyDownLoad/ad.gif";
                } else {
                    savePath = Environment.getExternalStorageDirectory() + "/MyDownLoad/ad.jpg";
                }
                File adFile = new File(savePath);
                // Returns null when no file exists for the saved name, so callers treat that as
                // "nothing cached".
                if (!adFile.exists()) {
                    savePath = null;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a storage access error, is reported as "no cache" rather than
            // thrown.
            savePath = null;
        }
        return savePath;
    }

    /**
     * 下载广告图片
     *
     * @param apath 请求路径
     */
    public static void downloadAd(String apath) {
        try {
            // The connection is opened before the folder is touched, so a bad URL leaves existing
            // files alone.
            URL url = new URL(apath);
            URLConnection con = url.openConnection();
            InputStream is = con.getInputStream();

            String savePath = Environment.getExternalStorageDirectory() + "/MyDownLoad/";
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            } else {
                //如果文件夹已存在，先删除
                file.delete();
                // File.delete removes a directory only when it is empty. If the directory was
                // removed, mkdir recreates it; otherwise mkdir returns false and the directory
                // stays.
                file.mkdir();
            }
            if (apath.endsWith(".gif")) {
                savePath = savePath + "ad.gif";
            } else {
                savePath = savePath + "ad.jpg";
            }
            File adFile = new File(savePath);
            // The previous ad with the same name is deleted before the new one is written.
            if (adFile.exists()) {
                adFile.delete();
            }
            // 使用固定大小的缓冲区
            byte[] b = new byte[8192];
            OutputStream os = new FileOutputStream(savePath);
            int len;
            // Copies the stream in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(b)) != -1) {
                os.write(b, 0, len);
            }
            os.close();
            is.close();
        } catch (Exception e) {
            // Errors are only printed, and the caller gets no result signalling success or
            // failure.
            e.printStackTrace();
        }
    }
}
