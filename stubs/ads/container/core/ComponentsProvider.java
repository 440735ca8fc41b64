package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): provides the SDK's components. */
public interface ComponentsProvider {
}
