package com.hyprmx.android.sdk.api.data;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): one cached media asset and the ads that need it. */
public class AssetCacheEntity {
    public final String url;
    public final Set<String> adsToPreloadIdSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public JSONObject state = new JSONObject();

    public AssetCacheEntity(String url) {
        this.url = url;
    }

    /** Keeps the asset's state as the page last committed it. */
    public void updateFromJson(String json) {
        try {
            state = new JSONObject(json);
        } catch (JSONException ignored) {
        }
    }
}
