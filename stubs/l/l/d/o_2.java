package l.l.d;

/** Stand-in for the outside ad-mediation SDK (not in the tree): an ad-unit manager; never ready */
public class o_2 implements y {
    public l.l.d.r2.b a_4;

    public boolean h() {
        return false;
    }

    public void j(u0 banner) {
    }
}
