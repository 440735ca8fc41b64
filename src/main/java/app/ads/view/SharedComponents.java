/*
 * Process-wide static slots for a factory, an AdComponents and a PreloadedAd, each null until
 * assigned.
 */
package app.ads.view;

public final class SharedComponents {
    public static DelegatingAdFactory adFactory;

    public static AdComponents adComponents;

    public static PreloadedAd preloadedAd;
}
