package l.l.d.t2;

import android.util.Log;

/** Stand-in for the outside ad-mediation SDK (not in the tree): the SDK logger */
public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 c() {
        return INSTANCE;
    }

    public void a(d_2.a tag, String text, int level) {
        Log.println(level >= 3 ? Log.ERROR : Log.INFO, tag.name(), text);
    }

    public void b(d_2.a tag, String text, Throwable error) {
        Log.e(tag.name(), text, error);
    }
}
