package ad.web;

import java.util.HashMap;

public class CreativeCache {
    /**
     * Loaded creatives by id. PreloadTask adds entries and reuses hits; AdManager.resetState
     * empties it.
     */
    public static HashMap<Integer, Creative> creatives = new HashMap<Integer, Creative>();

    /**
     * Return whether or not specified creative is contains.
     * @param creativeId Creative's id.
     * @return Contains or not.
     */
    public static boolean contains(Integer creativeId) {
        return creatives.containsKey(creativeId);
    }
}
