/*
 * Stand-in for the private library com.xw.privatelib: posted on EventBus when a chat has been
 * saved, carrying the profile that was written to.
 */
package com.xw.privatelib.data;

public class EventChat {
    public final ChatUser chatUser;

    public EventChat(ChatUser chatUser) {
        this.chatUser = chatUser;
    }
}
