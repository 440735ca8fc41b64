package l.l.d.z2;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the outside ad-mediation SDK (not in the tree): event data helpers */
public class h_2 {
    public static String userAgent;

    public static void L(Activity activity, String agent) {
        userAgent = agent;
    }

    public static JSONObject u(boolean demandOnly) {
        return v(demandOnly, false, 1);
    }

    public static String G() {
        return "false";
    }

    public static JSONObject v(boolean demandOnly, boolean bidding, int unit) {
        JSONObject data = new JSONObject();
        try {
            data.put("provider", "Mediation");
            if (demandOnly) data.put("isDemandOnly", 1);
            if (bidding) data.put("programmatic", 1);
        } catch (JSONException ignored) {
        }
        return data;
    }
}
