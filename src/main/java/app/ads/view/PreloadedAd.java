/*
 * Immutable pair of an ad's state and its ad data, the type that DelegatingAdFactory.I returns.
 */
package app.ads.view;

public final class PreloadedAd {
    public final h.b.a.a.v.a adState;
    public final h.b.a.a.d.a.q_2 adData;

    public PreloadedAd(h.b.a.a.v.a adState, h.b.a.a.d.a.q_2 adData) {
        this.adState = adState;
        this.adData = adData;
    }

}
