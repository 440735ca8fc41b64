package ads.container.core;

import android.os.Looper;

/** Stand-in for the outside ad-container SDK (not in the tree): tells which thread the caller is on. */
public class ThreadVerifier {
    public boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
