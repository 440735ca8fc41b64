package com.hyprmx.android.sdk.model;

import org.json.JSONObject;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): collects the parameters of its requests. */
public interface ParameterCollectorIf {
    JSONObject getParameters();
}
