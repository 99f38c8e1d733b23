/*
 * Last step of sign-up. It takes the about text and refuses it when empty, then saves it under
 * KEY_ABOUT. It then shows the base class's progress dialog, and after 500 ms opens MainActivity
 * and closes itself. The saved key is what lets MainActivity's gate pass on later launches.
 */
package com.ralviza.coumatdating.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralviza.coumatdating.databinding.ActivityAboutBinding;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.SharePrefrenceUtils;
import com.xw.privatelib.utils.StatusBarHelper;

public class AboutActivity extends BaseActivity {
    /**
     * The saved about text; MainActivity takes it as the mark that the profile is complete.
     */
    public static final String KEY_ABOUT = "user_about";

    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper.translucent(AboutActivity.this);

        // Back closes the screen without saving, so MainActivity's gate still sends the user to
        // sign-up.
        binding.imageBack.setOnClickListener(v -> finish());
        binding.btnFinish.setOnClickListener(v -> {
            String about = binding.editAbout.getText().toString();
            // TextUtils.isEmpty rejects only a zero-length string, so text made of spaces alone is
            // saved.
            if (TextUtils.isEmpty(about)) {
                Toast.makeText(this, "The about cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            // The text is saved before the delay, so the MainActivity started below already finds
            // the key.
            new SharePrefrenceUtils(this).putString(KEY_ABOUT, about);
            mdProgressDialog.show();
            binding.btnFinish.postDelayed(() -> {
                mdProgressDialog.dismiss();
                startActivity(new Intent(AboutActivity.this, MainActivity.class));
                finish();
            }, 500);
        });
    }
}
