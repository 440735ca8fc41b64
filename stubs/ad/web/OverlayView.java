package ad.web;

import android.view.View;
import android.widget.FrameLayout;

import jp.maio.sdk.android.HtmlBasedAdActivity;

/** Stand-in for the outside web and video ad SDK (not in the tree): the tap-to-close overlay over an ad. */
public class OverlayView extends View {
    public OverlayView(HtmlBasedAdActivity activity) {
        super(activity);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    }
}
