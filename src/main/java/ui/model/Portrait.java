/*
 * Immutable serializable holder of an image URL, its width, height and label, all set once by the
 * constructor.
 */
package ui.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Portrait implements Serializable {
    public final String portraitUrl;
    public final int width;
    public final int height;
    public final String label;

    public Portrait(String portraitUrl, int width, int height, String label) {
        // Only portraitUrl is null-checked; label may be null.
        if (portraitUrl == null) {
            Intrinsics.checkNotNullParameter(portraitUrl, "portraitUrl");
            throw null;
        }
        this.portraitUrl = portraitUrl;
        this.width = width;
        this.height = height;
        this.label = label;
    }
}
