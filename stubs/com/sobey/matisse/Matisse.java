/*
 * Stand-in for the Matisse image picker (com.sobey.matisse), which no registry here serves: the
 * chained options of a pick, which forResult hands to MatisseActivity, and the paths it returns.
 */
package com.sobey.matisse;

import android.app.Activity;
import android.content.Intent;

import com.sobey.matisse.engine.ImageEngine;
import com.sobey.matisse.internal.entity.CaptureStrategy;

import java.util.List;
import java.util.Set;

public final class Matisse {
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /**
     * The options of the pick that is open now, read by MatisseActivity.
     */
    static Matisse current;

    private final Activity activity;
    Set<MimeType> mimeTypes;
    boolean capture;
    CaptureStrategy captureStrategy;
    int maxSelectable = 1;
    ImageEngine imageEngine;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /**
     * Every type this picker lists is an image, so it always shows a single media type.
     */
    public Matisse showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public Matisse capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public Matisse imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
