package l.l.d.p2;

import l.l.d.t2.c;

/** Stand-in for the outside ad-mediation SDK (not in the tree): init result */
public class b {
    public final boolean a_4;
    public final c b;

    public b(boolean ok, c error) {
        a_4 = ok;
        b = error;
    }
}
