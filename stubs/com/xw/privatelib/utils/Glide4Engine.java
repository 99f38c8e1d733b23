/*
 * Stand-in for the private library com.xw.privatelib: the picker's image engine, loading
 * thumbnails with Glide.
 */
package com.xw.privatelib.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sobey.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).apply(new RequestOptions().override(resize, resize).centerCrop()).into(imageView);
    }
}
