/*
 * Stand-in for the Matisse image picker (com.sobey.matisse), which no registry here serves: a
 * grid of the image files in the device's Pictures folder, led by a camera entry when capture is
 * on. Picking returns the chosen paths once maxSelectable of them are chosen.
 */
package com.sobey.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only files lying directly in the shared Pictures folder are listed, without subfolders, while
 * the Matisse library finds images across the device's albums through MediaStore.
 */
public class MatisseActivity extends Activity {
    private static final int REQUEST_CAPTURE = 24;
    private static final int THUMBNAIL_SIZE = 240;

    private final Matisse spec = Matisse.current;
    /**
     * The grid's entries; null stands for the camera.
     */
    private final List<File> items = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (spec.capture) {
            items.add(null);
        }
        File[] files = publicPictures().listFiles();
        if (files != null) {
            for (File file : files) {
                for (MimeType type : spec.mimeTypes) {
                    if (file.isFile() && type.accepts(file.getName())) {
                        items.add(file);
                    }
                }
            }
        }

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                File file = items.get(position);
                View view;
                if (file == null) {
                    TextView camera = new TextView(MatisseActivity.this);
                    camera.setText("Camera");
                    camera.setGravity(Gravity.CENTER);
                    view = camera;
                } else {
                    ImageView thumbnail = new ImageView(MatisseActivity.this);
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    spec.imageEngine.loadThumbnail(MatisseActivity.this, THUMBNAIL_SIZE, thumbnail, Uri.fromFile(file));
                    view = thumbnail;
                }
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, THUMBNAIL_SIZE));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            File file = items.get(position);
            if (file == null) {
                capture();
            } else {
                pick(file);
            }
        });
        setContentView(grid);
    }

    /**
     * The Pictures folder of the shared storage, the root that FileProvider's external-path names.
     */
    private static File publicPictures() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    }

    private void capture() {
        File dir = spec.captureStrategy.isPublic ? publicPictures() : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void pick(File file) {
        selected.add(file.getAbsolutePath());
        // Returns as soon as maxSelectable paths are chosen, while Matisse marks picks with check
        // boxes and returns them only when the user taps Apply.
        if (selected.size() >= spec.maxSelectable) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, selected));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            pick(captureFile);
        }
    }
}
