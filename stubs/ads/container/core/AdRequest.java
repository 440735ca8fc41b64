package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): an ad request. */
public class AdRequest {
    /** What a request is made in. */
    public static class RequestContext {
    }
}
