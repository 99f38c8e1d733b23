/*
 * Picks the app's first real screen from two LiveData values supplied by SplashViewModel: a config
 * object and a VPN result. After initSP, both values are observed and getIp() is called. Each
 * emission stores its value and reruns checkData. A decision needs the config and, unless sensor
 * is 1, VPN data with a non-null data field. The decision then opens MainActivity or a
 * WebViewActivity, or shows an upgrade or VPN dialog.
 */
package com.ralviza.coumatdating.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.ralviza.coumatdating.R;
import com.ralviza.coumatdating.model.SplashModel;
import com.ralviza.coumatdating.ui.viewModel.SplashViewModel;
import com.xw.privatelib.data.VpnModel;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.ui.WebViewActivity;
import com.xw.privatelib.utils.StatusBarHelper;

public class SplashActivity extends BaseActivity {
    private SplashViewModel mViewModel;
    private SplashModel mConfig;
    private VpnModel mVpnData;
    /**
     * Cleared on each path that leaves the screen or shows a dialog, so later emissions no longer
     * reach the decision in checkData.
     */
    private boolean isInSplash = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarHelper.translucent(this);
        mViewModel = new ViewModelProvider(SplashActivity.this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(SplashViewModel.class);
        mViewModel.initSP(this);
        observeAll();
        mViewModel.getIp();
    }

    private void observeAll() {
        mViewModel.mConfig.observe(SplashActivity.this, config -> {
            mConfig = config;
            checkData();
        });
        mViewModel.mVpnData.observe(SplashActivity.this, vpnData -> {
            mVpnData = vpnData;
            checkData();
        });
    }

    // Waits for the config and, unless sensor is 1, for the VPN check before leaving the splash
    private void checkData() {
        // isInSplash stops a later emission from navigating again, or showing a dialog again,
        // once the splash has been left or has shown its upgrade or VPN dialog.
        if (mConfig != null && isInSplash) {
            if (mConfig.sensor == 1) {
                turn();
            } else {
                // Without VPN data nothing happens yet; the VPN observer's later call to checkData
                // finishes the decision.
                if (mVpnData != null && mVpnData.data != null) {
                    // block 1 shows the VPN dialog, and block 2 opens MainActivity whatever
                    // versions says. Any other value falls through to turn().
                    if (mVpnData.data.block == 1) {
                        isInSplash = false;
                        showVPNDialog();
                    } else if (mVpnData.data.block == 2) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        isInSplash = false;
                        finish();
                    } else {
                        turn();
                    }
                }
            }
        }
    }

    private void turn() {
        // versions 1 opens MainActivity, 2 loads versionsUrl in the web view through the load_url
        // extra, and 3 shows the upgrade dialog. Any other value leaves isInSplash true, so a
        // later emission runs the choice again.
        if (mConfig.versions == 1) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            isInSplash = false;
            finish();
        } else if (mConfig.versions == 2) {
            Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
            intent.putExtra("load_url", mConfig.versionsUrl);
            startActivity(intent);
            isInSplash = false;
            finish();
        } else if (mConfig.versions == 3) {
            isInSplash = false;
            showUpgradeDialog(mConfig.upgradeUrl);
        }
    }

    private void showUpgradeDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tips").setMessage("A new and more useful version has been released, please upgrade\u00ef\u00bc\u0081");
        builder.setPositiveButton("yes", (dialog, which) -> {
            // An empty URL only shows a toast, and the button still dismisses the dialog.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(SplashActivity.this, "The upgradeUrl cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        // Declining ends the whole process rather than just this activity.
        builder.setNegativeButton("no", (dialog, which) -> System.exit(0));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showVPNDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tips").setMessage("VPN detected! Please turn off VPN to resume").setPositiveButton("yes", (dialog, which) -> System.exit(0));
        Dialog dialog = builder.create();
        // Only outside taps are blocked; the dialog can still be cancelled with the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
