package ad.web;

import android.content.pm.ActivityInfo;

/** Stand-in for the outside web and video ad SDK (not in the tree): the orientation a page asks for. */
public enum RequestedOrientation {
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED), PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    public final int value;

    RequestedOrientation(int value) {
        this.value = value;
    }

    /** 1 portrait, 2 landscape, anything else unspecified. */
    public static RequestedOrientation fromValue(int value) {
        return value == 1 ? PORTRAIT : value == 2 ? LANDSCAPE : UNSPECIFIED;
    }
}
