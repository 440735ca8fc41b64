package l.l.d.z2;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside ad-mediation SDK (not in the tree): activity provider */
public class c {
    /** Lifecycle listener. */
    public interface a {
        void onPause(Activity activity);

        void onResume(Activity activity);
    }

    private static final c INSTANCE = new c();
    public Activity a;
    public final Map<Object, a> b = new HashMap<>();

    public static c b() {
        return INSTANCE;
    }
}
