package com.iab.omid.library.ironsrc.c;

import android.view.View;

import org.json.JSONObject;

/** Stand-in for the Open Measurement SDK (not in the tree): receives each child view that a node processor hands on. */
public interface a_2 {
    void a(View view, a processor, JSONObject info);
}
