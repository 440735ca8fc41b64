package com.iab.omid.library.inmobi.d;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Open Measurement SDK (not in the tree): JSON helpers of the tree walk. */
public class b {
    /** A view's frame as the measurement script reads it. */
    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject frame = new JSONObject();
        try {
            frame.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return frame;
    }
}
