package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): fetches the viewability script when the stored one is older than the configured version. */
public class ViewabilityJavascriptFetcher {
    public int javascriptVersion;
    public final Configuration configuration = Configuration.instance;
    public final KeyValueStore settings = new KeyValueStore();
    public ThreadUtils.ThreadRunner threadRunner = new ThreadUtils.DefaultThreadRunner();
}
