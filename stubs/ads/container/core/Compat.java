package ads.container.core;

import android.os.Build;
import android.view.ViewGroup;

/** Stand-in for the outside ad-container SDK (not in the tree): platform checks. */
public class Compat {
    /** A window's top view. */
    public static boolean isRootView(ViewGroup group) {
        return group.getRootView() == group;
    }

    public static boolean isAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
