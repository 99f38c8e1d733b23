/*
 * View model for the splash screen. getIp reads the server base from preferences or resources. A
 * worker thread then makes three JSON GETs in turn: it posts the config, looks up the device's IP,
 * and posts the VPN verdict, each into its own LiveData field. initSP must run before getIp,
 * because getIp reads utils. Any IO or parse failure is logged and ends the chain, so the config
 * can be posted while the verdict never is.
 */
package com.ralviza.coumatdating.ui.viewModel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralviza.coumatdating.IPmodel;
import com.ralviza.coumatdating.R;
import com.ralviza.coumatdating.model.SplashModel;
import com.xw.privatelib.data.VpnModel;
import com.xw.privatelib.utils.SharePrefrenceUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the remote config and, for this device's IP, the VPN verdict that the splash routes by.
 */
public class SplashViewModel extends AndroidViewModel {
    /**
     * Both fields are written only through postValue from the worker, so observers get the values
     * on the main thread.
     */
    public MutableLiveData<SplashModel> mConfig = new MutableLiveData<>();
    public MutableLiveData<VpnModel> mVpnData = new MutableLiveData<>();

    private SharePrefrenceUtils utils;
    private final Gson gson = new Gson();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public void initSP(Context context) {
        utils = new SharePrefrenceUtils(context);
    }

    /**
     * The server is the base_url preference when one is saved, else the base_url resource. The
     * requests run off the main thread and post their results.
     */
    public void getIp() {
        String savedUrl = utils.getString("base_url");
        // Paths are appended straight to the base, so the base must end with a slash: a base
        // ending in '/' gives base + 'config'.
        String baseUrl = savedUrl != null ? savedUrl : getApplication().getString(R.string.base_url);
        new Thread(() -> {
            try {
                mConfig.postValue(get(baseUrl + "config", SplashModel.class));
                IPmodel ipModel = get(baseUrl + "ip", IPmodel.class);
                // The IP is URL-encoded for the query, so an address such as ::1 goes out as
                // %3A%3A1.
                String vpnUrl = baseUrl + "vpn?ip=" + URLEncoder.encode(ipModel.ip, "UTF-8");
                mVpnData.postValue(get(vpnUrl, VpnModel.class));
            } catch (IOException | JsonParseException e) {
                Log.e("SplashViewModel", "request failed", e);
            }
        }).start();
    }

    /**
     * Parses the response body as UTF-8 JSON into type. HttpURLConnection throws IOException from
     * getInputStream on an error status, and the finally disconnects in both cases.
     */
    private <T> T get(String url, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } finally {
            connection.disconnect();
        }
    }
}
