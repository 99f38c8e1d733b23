/*
 * Entry screen that first checks for a saved about text. Without one it hands over to
 * SignUpActivity and closes. With one it shows two tabs that swap a home fragment and a message
 * fragment into main_container. showTab marks the tapped tab selected, clears the other tab and
 * replaces the shown fragment.
 */
package com.ralviza.coumatdating.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralviza.coumatdating.R;
import com.ralviza.coumatdating.ui.fragment.HomeFragment;
import com.ralviza.coumatdating.ui.fragment.MessageFragment;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.SharePrefrenceUtils;
import com.xw.privatelib.utils.StatusBarHelper;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No saved about text means the profile was never completed, so sign-up comes first.
        if (new SharePrefrenceUtils(this).getString(AboutActivity.KEY_ABOUT) == null) {
            startActivity(new Intent(MainActivity.this, SignUpActivity.class));
            finish();
            // Returning here skips setContentView, so a finishing gate never inflates the tabs.
            return;
        }
        setContentView(R.layout.activity_main);
        StatusBarHelper.translucent(MainActivity.this);

        View tab_home = findViewById(R.id.tab_home);
        View tab_message = findViewById(R.id.tab_message);
        // Each tap builds a new fragment instance, so a tab's fragment state is not kept across
        // switches, and tapping the shown tab rebuilds it.
        tab_home.setOnClickListener(v -> showTab(new HomeFragment(), tab_home, tab_message));
        tab_message.setOnClickListener(v -> showTab(new MessageFragment(), tab_message, tab_home));
        showTab(new HomeFragment(), tab_home, tab_message);
    }

    private void showTab(Fragment fragment, View selected, View other) {
        selected.setSelected(true);
        other.setSelected(false);
        // replace drops whatever fragment main_container held. commit runs the transaction later
        // on the main looper, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
