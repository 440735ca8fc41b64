package l.l.d;

import android.app.Activity;
import android.view.View;

import l.l.d.w2.a;

/** Stand-in for the outside ad-mediation SDK (not in the tree): the banner view; it stays empty */
public class u0 extends View {
    public final z size;
    public a listener;

    public u0(Activity activity, z size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(a listener) {
        this.listener = listener;
    }
}
