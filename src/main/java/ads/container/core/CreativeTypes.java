/*
 * Defines the known creative formats, each with a display name and an optional short metric tag.
 * The constructor walks a JSON array of numeric type ids and compares each id against four known
 * values. Any element that cannot be read as an int is logged as a warning under tag w0, and the
 * loop moves on to the next element.
 */
package ads.container.core;

import org.json.JSONArray;
import org.json.JSONException;

public class CreativeTypes {
    public final Logger logger;

    /**
     * toString returns the display name. Only the two interstitial kinds carry a metric tag; the
     * others get null through the one-argument constructor, and MODELESS_INTERSTITIAL has no
     * matching id below.
     */
    public enum CreativeType {
        IMAGE_BANNER("Image Banner"),
        MRAID_1("MRAID 1.0"),
        MRAID_2("MRAID 2.0"),
        INTERSTITIAL("Interstitial", "i"),
        MODELESS_INTERSTITIAL("Modeless Interstitial", "mi");

        public final String type;
        public final String adTypeMetricTag;

        private CreativeType(String type) {
            this(type, (String)null);
        }

        private CreativeType(String type, String adTypeMetricTag) {
            this.type = type;
            this.adTypeMetricTag = adTypeMetricTag;
        }

        public String getAdTypeMetricTag() {
            return this.adTypeMetricTag;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * A null array is skipped entirely, and ids other than 1007, 1008, 1016 and 1017 fall to the
     * default case. Example: [1007, "x", 1016] matches IMAGE_BANNER, logs one warning for "x",
     * then matches MRAID_1.
     */
    public CreativeTypes(JSONArray creativeTypes) {
        Logger logger = new Logger(new AndroidLogger());
        logger.setTag("w0");
        this.logger = logger;

        if(creativeTypes != null) {
            for(int i = 0; i < creativeTypes.length(); ++i) {
                try {
                    int typeId = creativeTypes.getInt(i);
                    // the matching type is looked up but not kept
                    CreativeType type;
                    switch(typeId) {
                        case 1007:
                            type = CreativeType.IMAGE_BANNER;
                            break;
                        case 1008:
                            type = CreativeType.INTERSTITIAL;
                            break;
                        case 1016:
                            type = CreativeType.MRAID_1;
                            break;
                        case 1017:
                            type = CreativeType.MRAID_2;
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    this.logger.logAt(Logger.Level.WARN, "Unable to parse creative type: %s", new Object[]{e.getMessage()});
                }
            }
        }

    }

}
