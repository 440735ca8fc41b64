package ad.web;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside web and video ad SDK (not in the tree): one media configuration: its zones and settings. */
public class Media {
    /** The media's settings. */
    public static class Settings implements Serializable {
        public int refreshInterval = 600;
        public String tag = "", key = "";
    }

    public final Map<String, Zone> zones = new HashMap<>();
    public final Settings settings = new Settings();
    public String bannerId = "";
    public String extra = "";
    public int maxRefresh;
}
