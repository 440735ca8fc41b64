package ad.web;

import java.io.Serializable;
import java.util.UUID;

/** Stand-in for the outside web and video ad SDK (not in the tree): what one showing of an ad carries to its screen. */
public class MediaSession implements Serializable {
    public final Zone zone;
    public final Media.Settings settings;
    public final String bannerId, extra;
    public final String viewToken = UUID.randomUUID().toString();

    public MediaSession(Zone zone, Media.Settings settings, String bannerId, String extra) {
        this.zone = zone;
        this.settings = settings;
        this.bannerId = bannerId;
        this.extra = extra;
    }

    public String getViewToken() {
        return viewToken;
    }
}
