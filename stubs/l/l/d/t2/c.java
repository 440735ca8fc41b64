package l.l.d.t2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): an SDK error */
public class c {
    public final int b;
    public final String a_4;

    public c(int code, String message) {
        b = code;
        a_4 = message;
    }

    @Override
    public String toString() {
        return b + ": " + a_4;
    }
}
