/*
 * Builds a banner for an activity as soon as the manager is constructed. createBanner replaces
 * bannerView on each call. When the layout has a bannerContainer, it removes the previous banner,
 * adds the new one as the first child (full width, wrapped height), sets an empty listener and
 * passes it to v0.k().x as DefaultBanner. Without a bannerContainer the new banner is created but
 * never attached.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.codercell.tongitsofflinelite.R;

import l.l.d.u0;
import l.l.d.v0;
import l.l.d.z;

public class BannerAdManager {

    public Activity activity;
    public u0 bannerView;

    public BannerAdManager(Activity activity) {
        this.activity = activity;
        createBanner();
    }

    // Holds the banner container that ActivityCleanupRunnable clears
    static class ContainerHolder {
        protected FrameLayout container;
    }

    public void createBanner(){
        z size = z.d;

        v0 sdk = v0.k();
        sdk.f.a(l.l.d.t2.d_2.a.API, "createBanner()", 1);
        u0 banner = null;
        if (activity == null) {
            sdk.f.a(l.l.d.t2.d_2.a.API, "createBanner() : Activity cannot be null", 3);
        } else {
            l.l.d.z2.c contextProvider = l.l.d.z2.c.b();
            contextProvider.a = activity;
            banner = new u0(activity, size);
        }
        // The old banner is kept so it can still be taken out of the container after bannerView
        // points at the new one.
        u0 oldBanner = bannerView;
        bannerView = banner;
        FrameLayout container = activity.findViewById(R.id.bannerContainer);

        if (container != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            try {
                // Removing the previous banner first stops banners from stacking up in this
                // container. Errors are only logged.
                container.removeView(oldBanner);
            }catch (Exception e){
                android.util.Log.e("d", "Exception on Init Ad " + e.getMessage());
            }

            container.addView(bannerView, 0, layoutParams);
            bannerView.setBannerListener(new l.l.d.w2.a() {


            });

            String logTitle = "DefaultBanner";
            v0.k().x(bannerView, logTitle);
        }
    }
}
