/*
 * Stand-in for the Matisse image picker (com.sobey.matisse), which no registry here serves: how
 * the picker loads its thumbnails.
 */
package com.sobey.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
