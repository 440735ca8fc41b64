package l.j.a.a.c;

import android.app.Activity;

import l.l.d.t2.c;

/** Stand-in for the outside ad-mediation SDK (not in the tree): static helpers, among them a renamed piece of the Kotlin runtime */
public class e_2 {
    public static boolean L0() {
        return false;
    }

    public static void D1(Activity activity) {
    }

    /** Would load the next interstitial; there is none to load. */
    public static void V0() {
    }

    /** The Kotlin runtime's lazy value under its renamed name; it hands on to kotlin-stdlib. */
    public static <T> p.d_2<T> U0(p.p.b.a<T> initializer) {
        final kotlin.Lazy<T> lazy = kotlin.LazyKt.lazy(initializer);
        return new p.d_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static c D(String message, String adUnit) {
        return new c(510, adUnit + ": " + message);
    }
}
