package l.l.d;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import l.l.d.t2.c;
import l.l.d.t2.e_2;
import l.l.d.w2.k_2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): the SDK singleton; it has no ads to give */
public class v0 {
    private static final v0 INSTANCE = new v0();

    /** Impression listener holder. */
    public static class Impressions {
        public l.l.d.r2.b a;
    }

    /** Listener dispatcher: reports to the interstitial listener it holds. */
    public static class Dispatcher {
        public k_2 b;

        public void v(boolean available) {
        }

        public void m(boolean available, c error) {
        }

        public void c(c error) {
            if (b != null) b.c(error);
        }
    }

    /** Chain of init state, read as k.c.b. */
    public static class State {
        public State c;
        public Object b;
    }

    /** Banner manager state. */
    public static class Banners {
        public Boolean k;

        public void e(u0 banner) {
        }
    }

    public final Impressions V = new Impressions();
    public y J;
    public o_2 K, L;
    /** Left null: no init is ever started, so no ad is ever ready. */
    public AtomicBoolean r;
    public final Collection<r0> x = new ArrayList<>();
    public boolean D, E, z, C, N, P;
    public final e_2 f = e_2.c();
    public Activity w;
    public String l_4;
    public int A;
    public n0 c_3;
    public Object m;
    public final Dispatcher g = new Dispatcher();
    public State k;
    public Banners e;

    public static v0 k() {
        return INSTANCE;
    }

    public void z(Activity activity) {
        w = activity;
    }

    /** Init with an app key always fails here: there is no ad server. */
    public l.l.d.p2.b H(String appKey) {
        return new l.l.d.p2.b(false, new c(501, "no ad server"));
    }

    public l.l.d.z2.b l(String placement) {
        return l.l.d.z2.b.NOT_CAPPED;
    }

    public void D(String placement) {
        g.c(new c(509, "no ad to show"));
    }

    public l.l.d.v2.i_2 n(String placement) {
        return null;
    }

    public void x(u0 banner, String placement) {
        f.a(l.l.d.t2.d_2.a.API, "loadBanner(" + placement + "): no ad", 1);
    }
}
