package l.l.c;

import org.json.JSONObject;

/** Stand-in for the outside ad-mediation SDK (not in the tree): an analytics event */
public class b {
    public final int a;
    public final JSONObject b;

    public b(int id, JSONObject data) {
        a = id;
        b = data;
    }
}
