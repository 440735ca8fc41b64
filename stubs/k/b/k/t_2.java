package k.b.k;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the outside ad-container SDK's JSON helpers (not in the tree). */
public class t_2 {
    /** Puts a text value, ignoring a failure. */
    public static void r0(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** Parses a JSON object, or gives null. */
    public static JSONObject R(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
