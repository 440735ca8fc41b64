package l.l.d;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside ad-mediation SDK (not in the tree): the init manager */
public class e1 {
    public enum b { INIT_FAILED }

    private static final e1 INSTANCE = new e1();
    public final List<Object> o = new ArrayList<>();
    public b state;

    public static e1 c() {
        return INSTANCE;
    }

    public void d(Activity activity, String appKey, Object userId) {
    }

    public void f(b state) {
        this.state = state;
    }
}
