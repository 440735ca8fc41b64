package com.iab.omid.library.inmobi.c;

import android.view.View;

import org.json.JSONObject;

/** Stand-in for the Open Measurement SDK (not in the tree): a node processor of the view-tree walk. */
public interface a {
    JSONObject a(View view);

    void a(View view, JSONObject info, a_2 callback, boolean flag);
}
