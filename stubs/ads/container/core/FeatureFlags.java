package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the SDK's feature switches. */
public class FeatureFlags {
    public static final FeatureFlags instance = new FeatureFlags();
}
