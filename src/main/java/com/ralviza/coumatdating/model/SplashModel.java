package com.ralviza.coumatdating.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped remote config read by the splash screen: versions picks where the app goes next,
 * sensor decides whether the VPN check applies, and two URLs go with them.
 */
public class SplashModel {
    @SerializedName("versions")
    public int versions;

    @SerializedName("versionsUrl")
    public String versionsUrl;

    @SerializedName("sensor")
    public int sensor;

    @SerializedName("upgradeUrl")
    public String upgradeUrl;

}
