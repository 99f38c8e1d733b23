/*
 * Collects an age from a pick-list dialog, then moves on to AddPhotoActivity. Tapping the age text
 * opens a list built from DataUtils.getAges(). A pick writes the value into the text view and
 * enables the next button. The next button refuses an empty age, shows the inherited progress
 * dialog for half a second, then starts the photo screen and finishes this one.
 */
package com.ralviza.coumatdating.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralviza.coumatdating.R;
import com.ralviza.coumatdating.utils.DataUtils;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.StatusBarHelper;

public class BasicInfoActivity extends BaseActivity {
    private Button btn_next;
    private DataUtils dataUtils = new DataUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        StatusBarHelper.translucent(BasicInfoActivity.this);
        TextView tv_age = findViewById(R.id.tv_age);
        btn_next = findViewById(R.id.btn_next);

        tv_age.setOnClickListener(v -> {
            showAgeDialog(tv_age, dataUtils.getAges());
        });

        btn_next.setOnClickListener(v -> {
            // This reads the text view rather than a stored field, so any text placed there counts
            // as an age, whether it came from a pick or from the layout.
            if (TextUtils.isEmpty(tv_age.getText().toString())) {
                Toast.makeText(this, "The age cannot be null", Toast.LENGTH_SHORT).show();
                return;
            }
            mdProgressDialog.show();
            // Posting on the button delays navigation by 500 ms on the main thread. finish()
            // removes this screen, so back does not return to it.
            btn_next.postDelayed(() -> {
                mdProgressDialog.dismiss();
                startActivity(new Intent(BasicInfoActivity.this, AddPhotoActivity.class));
                finish();
            }, 500);
        });

    }


    private void showAgeDialog(TextView tv_age, String[] ages) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(ages, (dialog, which) -> {
            // which is the tapped index into ages, so the shown text is exactly the chosen array
            // entry.
            tv_age.setText(ages[which]);
            btn_next.setEnabled(true);
            dialog.dismiss();
        });
        builder.create().show();
    }


}
