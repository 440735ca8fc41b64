package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): what kind of ad this is. */
public class AdDimensions {
    public enum Type { BANNER, INTERSTITIAL }

    public Type type = Type.BANNER;
}
