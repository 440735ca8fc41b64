/*
 * Holds an ad's requested frame and close-button settings, using -1 to mark any unset number;
 * reset returns every field to these defaults.
 */
package ads.container.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPlacement {
    public final MetricsHelper dimensionHelper = new MetricsHelper();
    public int offsetX = -1;
    public int offsetY = -1;
    public int width = -1;
    public int height = -1;
    public String closePosition = "top-right";
    public boolean closeVisible = true;

    public boolean hasDimensions() {
        return this.offsetX != -1 && this.offsetY != -1 && this.width != -1 && this.height != -1;
    }

    public void reset() {
        this.offsetX = -1;
        this.offsetY = -1;
        this.width = -1;
        this.height = -1;
        this.closePosition = "top-right";
        this.closeVisible = true;
    }

    /**
     * Writes the value only when it is not the -1 marker, so unset fields are left out of the
     * JSON; a JSONException is swallowed.
     */
    public final void putOptionalInt(JSONObject jsonObject, String name, int value) {
        if (value != -1) {
            try {
                jsonObject.put(name, value);
            } catch (JSONException e) {
            }
        }
    }
}
