/*
 * Stand-in for the private library com.xw.privatelib: the server's VPN verdict for an IP,
 * {"data": {"block": n}}.
 */
package com.xw.privatelib.data;

import java.io.Serializable;

public class VpnModel implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public int block;
    }
}
