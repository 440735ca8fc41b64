package h.c.a.a.a.d;

/** Stand-in for the Open Measurement SDK (not in the tree): an ad session: h_3 its id, e its state. */
public class l_2 {
    public final String h_3;
    public final h.c.a.a.a.j.a e;

    public l_2(String id, h.c.a.a.a.j.a state) {
        this.h_3 = id;
        this.e = state;
    }
}
