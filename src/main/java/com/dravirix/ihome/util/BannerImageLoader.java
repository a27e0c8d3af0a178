/*
 * Lets the banner widget show each page by handing the page's path, as text, to Picasso, which
 * fetches the picture and sets it on the view.
 */
package com.dravirix.ihome.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's picture from its address.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns a null path into the text "null" instead of throwing.
        Picasso.with(context).load(String.valueOf(path)).into(imageView);
    }
}
