/*
 * Sign-up step that makes the user pick or shoot one profile photo before going on to the about
 * screen. Tapping the image asks for camera and storage permissions through RxPermissions, then
 * opens the Matisse picker with capture enabled. onActivityResult stores the chosen file path in
 * path and shows the decoded image. The next button reads that shared path field, so it only moves
 * on once a photo has come back, showing the progress dialog for half a second before starting
 * AboutActivity and finishing.
 */
package com.ralviza.coumatdating.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralviza.coumatdating.R;
import com.sobey.matisse.Matisse;
import com.sobey.matisse.MimeType;
import com.sobey.matisse.internal.entity.CaptureStrategy;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.Glide4Engine;
import com.xw.privatelib.utils.StatusBarHelper;

import java.util.List;

public class AddPhotoActivity extends BaseActivity {

    private ImageView image_head;
    private Button btn_next;

    /**
     * File path of the chosen photo; it is null until onActivityResult sets it, and the next
     * button checks it.
     */
    private String path;

    // 权限配置
    private String[] permission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private RxPermissions rxPermissions;

    /**
     * Request code passed to Matisse and matched in onActivityResult to recognise the picker's
     * result.
     */
    public static final int REQUEST_IMAGE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        StatusBarHelper.translucent(AddPhotoActivity.this);

        image_head = findViewById(R.id.image_head);
        btn_next = findViewById(R.id.btn_next);

        rxPermissions = new RxPermissions(this);

        image_head.setOnClickListener(view -> {
            // Requesting all three permissions together emits one boolean, true only when every
            // one is granted, so a single denial leads to the toast.
            rxPermissions.request(permission[0], permission[1], permission[2])
                    .subscribe(granted -> {
                        if (granted) {
                            // All requested permissions are granted
                            // 打开相机和存储
                            Matisse.from(AddPhotoActivity.this)
                                    .choose(MimeType.ofImage())
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".XFileProvider"))
                                    .maxSelectable(1)
                                    .imageEngine(new Glide4Engine())
                                    .forResult(REQUEST_IMAGE);

                        } else {
                            // At least one permission is denied
                            Toast.makeText(AddPhotoActivity.this, "Please enable the necessary permissions", Toast.LENGTH_SHORT).show();
                        }
                    });
        });

        btn_next.setOnClickListener(view -> {
            // TextUtils.isEmpty covers both a null path, before any photo is picked, and an empty
            // one.
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "The photo cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            mdProgressDialog.show();
            // Posting on the button delays navigation by 500 ms while the dialog shows; finish
            // then removes this step from the back stack.
            btn_next.postDelayed(() -> {
                mdProgressDialog.dismiss();
                startActivity(new Intent(AddPhotoActivity.this, AboutActivity.class));
                finish();
            }, 500);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice can deliver null data, and returning here keeps
        // obtainPathResult from reading it.
        if (data == null) {
            return;
        }

        //返回选择图片信息
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> stringList = Matisse.obtainPathResult(data);
            // With maxSelectable(1) only the first path is used; an empty list or empty path
            // leaves any earlier photo and path in place.
            if (stringList.size() > 0 && !TextUtils.isEmpty(stringList.get(0))) {
                path = stringList.get(0);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                image_head.setImageBitmap(bitmap);
                // Enabling the button marks that a photo exists, while the emptiness check in the
                // click handler still guards against a missing path.
                btn_next.setEnabled(true);
            }
        }
    }


}
