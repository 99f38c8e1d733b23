/*
 * Stand-in for the private library com.xw.privatelib: a profile that is chatted with, saved as
 * JSON together with the messages sent to it.
 */
package com.xw.privatelib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatUser implements Serializable {
    public String about;
    public String name;
    public Integer imageHead;
    public List<String> messages = new ArrayList<>();
}
