/*
 * Stand-in for the private library com.xw.privatelib: the base activity of the app's screens,
 * holding the progress dialog that they show while moving on.
 */
package com.xw.privatelib.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    protected ProgressDialog mdProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mdProgressDialog = new ProgressDialog(this);
        mdProgressDialog.setMessage("Loading...");
        mdProgressDialog.setCancelable(false);
    }
}
