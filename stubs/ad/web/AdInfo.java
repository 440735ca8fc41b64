package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): which ad is playing. */
public class AdInfo {
    public final String zoneKey;

    public AdInfo(String zoneKey) {
        this.zoneKey = zoneKey;
    }
}
