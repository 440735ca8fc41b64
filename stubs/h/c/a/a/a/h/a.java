package h.c.a.a.a.h;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the Open Measurement SDK (not in the tree): JSON helpers. */
public class a {
    /** Whether two JSON objects hold the same keys and values, in any key order. */
    public static boolean h(JSONObject first, JSONObject second) {
        if (first == null || second == null) return first == second;
        if (first.length() != second.length()) return false;
        for (Iterator<String> keys = first.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!second.has(key) || !same(first.opt(key), second.opt(key))) return false;
        }
        return true;
    }

    private static boolean same(Object x, Object y) {
        if (x instanceof JSONObject && y instanceof JSONObject) return h((JSONObject) x, (JSONObject) y);
        if (x instanceof JSONArray && y instanceof JSONArray) {
            JSONArray a = (JSONArray) x, b = (JSONArray) y;
            if (a.length() != b.length()) return false;
            for (int i = 0; i < a.length(); i++)
                if (!same(a.opt(i), b.opt(i))) return false;
            return true;
        }
        return x == null ? y == null : x.equals(y);
    }
}
