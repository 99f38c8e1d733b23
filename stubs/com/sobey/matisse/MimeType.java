/*
 * Stand-in for the Matisse image picker (com.sobey.matisse), which no registry here serves: the
 * image types that the picker lists, told by file extension.
 */
package com.sobey.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    boolean accepts(String fileName) {
        for (String extension : extensions) {
            if (fileName.toLowerCase(Locale.ROOT).endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
