package com.ralviza.coumatdating.model;

import java.io.Serializable;

/**
 * Serializable profile record filled field by field; imagePath holds an Integer, gender an int
 * code, and every other field is text.
 */
public class SearchModel implements Serializable {
    public  String about;
    public String address;
    public String age;
    public int gender;
    public String height;
    public String name;
    public String religion;
    public Integer imagePath;
    public String income;

}
