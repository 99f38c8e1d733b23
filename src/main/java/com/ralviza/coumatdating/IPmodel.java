/*
 * A serializable holder whose single string field Gson fills from the ip key.
 */
package com.ralviza.coumatdating;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPmodel implements Serializable {

    @SerializedName("ip")
    public String ip;

}
