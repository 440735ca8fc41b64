package ad.web;

import java.util.Date;

/** Stand-in for the outside web and video ad SDK (not in the tree): one view-log record. */
public class ViewLog {
    public final String zoneKey, adId, creativeId, seconds, viewToken, url;
    public final boolean skipped;
    public final Boolean sent;
    public final Date at;

    public ViewLog(String zoneKey, String adId, String creativeId, String seconds, boolean skipped, String viewToken, String url, Boolean sent, Date at) {
        this.zoneKey = zoneKey;
        this.adId = adId;
        this.creativeId = creativeId;
        this.seconds = seconds;
        this.skipped = skipped;
        this.viewToken = viewToken;
        this.url = url;
        this.sent = sent;
        this.at = at;
    }
}
