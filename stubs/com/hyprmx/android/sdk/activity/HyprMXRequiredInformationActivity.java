package com.hyprmx.android.sdk.activity;

import android.app.Activity;
import android.view.View;

import java.util.List;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the screen that asks for the information an ad requires. */
public class HyprMXRequiredInformationActivity extends Activity {
    public List submitted;
    public View submittedFrom;

    /** The form was submitted with these entries. */
    public static void a(HyprMXRequiredInformationActivity activity, List entries, View view) {
        activity.submitted = entries;
        activity.submittedFrom = view;
    }
}
