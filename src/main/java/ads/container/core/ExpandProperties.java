/*
 * Holds width, height and a custom-close flag for expand properties and converts them from and to
 * JSON. Width and height start at -1 and the flag at false.
 */
package ads.container.core;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpandProperties {
    public final JsonHelper json;
    public int width;
    public int height;
    public boolean useCustomClose;

    public ExpandProperties() {
        this.json = new JsonHelper();
        this.width = -1;
        this.height = -1;
        this.useCustomClose = false;
    }

    /**
     * Only keys that are present and non-null change a field; absent or null keys keep the current
     * value, as do values that optInt or optBoolean cannot convert. Example: {"width":320} sets
     * width to 320 and leaves height at -1.
     */
    public void fromJson(JSONObject properties) {
        this.width = !properties.isNull("width") ? properties.optInt("width", this.width) : this.width;
        this.height = !properties.isNull("height") ? properties.optInt("height", this.height) : this.height;
        this.useCustomClose = !properties.isNull("useCustomClose") ? properties.optBoolean("useCustomClose", this.useCustomClose) : this.useCustomClose;
    }

    /**
     * Writes all four keys, with isModal fixed at true whatever the fields hold; a failed put just
     * leaves that key out.
     */
    public JSONObject toJson() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("width", this.width);
        } catch (JSONException e) {}
        try {
            properties.put("height", this.height);
        } catch (JSONException e) {}
        try {
            properties.put("useCustomClose", this.useCustomClose);
        } catch (JSONException e) {}
        try {
            properties.put("isModal", true);
        } catch (JSONException e) {}
        return properties;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
