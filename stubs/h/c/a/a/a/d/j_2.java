package h.c.a.a.a.d;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): an Open Measurement partner. */
public class j_2 {
    public final String name, version;

    public j_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
