/*
 * First sign-up screen, which checks that name, email and password are filled, in that order. It
 * toasts the first empty field and stops there. Once all three pass it shows the progress dialog,
 * waits 500 ms and moves on to BasicInfoActivity. It then closes itself, so back does not return
 * to it.
 */
package com.ralviza.coumatdating.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralviza.coumatdating.databinding.ActivityAignUpBinding;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.StatusBarHelper;

public class SignUpActivity extends BaseActivity {
    private ActivityAignUpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper.translucent(SignUpActivity.this);

        binding.imageBack.setOnClickListener(v -> finish());
        binding.btnNext.setOnClickListener(v -> {
            // Only emptiness is checked and the first failing field wins, so a blank form reports
            // the name.
            if (TextUtils.isEmpty(binding.etName.getText().toString())) {
                Toast.makeText(this, "The name cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etEmail.getText().toString())) {
                Toast.makeText(this, "The email cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etPassword.getText().toString())) {
                Toast.makeText(this, "The password cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            mdProgressDialog.show();
            // postDelayed runs the block on the main thread. Finishing after starting the next
            // screen removes this one from the back stack.
            binding.btnNext.postDelayed(() -> {
                mdProgressDialog.dismiss();
                startActivity(new Intent(SignUpActivity.this, BasicInfoActivity.class));
                finish();
            }, 500);
        });
    }
}
