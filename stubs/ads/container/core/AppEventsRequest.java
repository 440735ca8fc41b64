package ads.container.core;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the outside ad-container SDK (not in the tree): sends the app events stored on the device. */
public class AppEventsRequest extends Request {
    public final AdvertisingIdentifier.Info info;
    public final JSONArray events;

    public AppEventsRequest(AdvertisingIdentifier.Info info, JSONArray events) {
        this.info = info;
        this.events = events;
        this.path = "/appevents";
    }

    @Override
    public HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("adId", info.getDeviceId());
        return params;
    }

    @Override
    public Object body() {
        JSONObject body = new JSONObject();
        try {
            body.put("events", events);
        } catch (JSONException ignored) {
        }
        return body;
    }
}
