package ad.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside web and video ad SDK (not in the tree): an ad zone and its campaigns. */
public class Zone implements Serializable {
    public final String zoneId;
    public final List<Campaign> campaigns = new ArrayList<>();
    public boolean defaultMute, skipAllowed;
    public int skippableAfterSec;

    public Zone(String zoneId) {
        this.zoneId = zoneId;
    }

    /** The first campaign that is ready to show, or null. */
    public Campaign selectCampaign() {
        for (Campaign campaign : campaigns)
            if (campaign.isReady()) return campaign;
        return null;
    }

    public Iterable<Campaign> getCampaigns() {
        return campaigns;
    }

    public String getZoneKey() {
        return zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean isDefaultMute() {
        return defaultMute;
    }

    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    public int getSkippableAfterSec() {
        return skippableAfterSec;
    }
}
