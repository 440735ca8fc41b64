package com.iab.omid.library.ironsrc.a;

import android.content.Context;
import android.os.Handler;

/** Stand-in for the Open Measurement SDK (not in the tree): builds the volume observer. */
public class e_2 {
    public d_2 a(Handler handler, Context context, a settings, c listener) {
        return new d_2(handler, context, listener);
    }
}
