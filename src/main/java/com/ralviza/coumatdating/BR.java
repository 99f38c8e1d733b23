/*
 * Declares one data-binding resource constant, _all, whose value is zero.
 */
package com.ralviza.coumatdating;

public class BR {
    public static final int _all = 0;
}
