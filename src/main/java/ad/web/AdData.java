/*
 * Exposes an ad's JSON payload, tracker and string identifier through getters.
 */
package ad.web;

import org.json.JSONObject;

public interface AdData {

    public JSONObject getJson();

    public AdTracker getTracker();

    public String getId();

}
