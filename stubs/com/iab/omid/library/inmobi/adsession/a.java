package com.iab.omid.library.inmobi.adsession;

import android.view.View;

/** Stand-in for the Open Measurement SDK (not in the tree): an ad session, as in the other vendor's copy. */
public class a extends com.iab.omid.library.ironsrc.adsession.a {
    public a(View adView) {
        super(adView);
    }
}
