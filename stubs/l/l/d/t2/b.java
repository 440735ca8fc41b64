package l.l.d.t2;

import android.util.Log;

/** Stand-in for the outside ad-mediation SDK (not in the tree): log channels */
public class b {
    public static final b API = new b("API");
    public static final b INTERNAL = new b("INTERNAL");
    private final String tag;

    private b(String tag) {
        this.tag = tag;
    }

    public void info(String text) {
        Log.i(tag, text);
    }

    public void verbose(String text) {
        Log.v(tag, text);
    }
}
