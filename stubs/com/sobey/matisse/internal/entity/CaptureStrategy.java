/*
 * Stand-in for the Matisse image picker (com.sobey.matisse), which no registry here serves: where
 * a camera photo is saved (the public Pictures folder, or the app's own) and the FileProvider
 * authority that hands it to the camera.
 */
package com.sobey.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
