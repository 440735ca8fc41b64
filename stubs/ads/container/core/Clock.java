package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the SDK's clock. */
public class Clock {
}
