/*
 * Click listener that hands each click to the static HyprMXRequiredInformationActivity.a, together
 * with the stored activity and item list. One listener instance therefore carries everything that
 * call needs, and the clicked view is passed along as its last argument.
 */
package app.ads.view;

import android.view.View;

import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;

import java.util.List;

public final class RequiredInfoClickListener implements View.OnClickListener {
    public final HyprMXRequiredInformationActivity activity;
    public final List items;

    public RequiredInfoClickListener(HyprMXRequiredInformationActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final void onClick(View it) {
        HyprMXRequiredInformationActivity.a(this.activity, this.items, it);
    }
}
