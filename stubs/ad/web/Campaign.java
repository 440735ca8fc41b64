package ad.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside web and video ad SDK (not in the tree): a campaign and its creatives. */
public class Campaign implements Serializable {
    public final int id;
    public final List<Creative> creatives = new ArrayList<>();
    public String tag, key;

    public Campaign(int id) {
        this.id = id;
    }

    /** Ready once one of its creatives is loaded. */
    public boolean isReady() {
        return pickCreative() != null;
    }

    /** The loaded creative of the highest priority, or null. */
    public Creative pickCreative() {
        Creative best = null;
        for (Creative creative : creatives)
            if (creative.state == Creative.CreativeState.Loaded && (best == null || creative.priority > best.priority))
                best = creative;
        return best;
    }
}
