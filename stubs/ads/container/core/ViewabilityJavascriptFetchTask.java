package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): would download the viewability script; there is no ad server here, so it fetches nothing. */
public class ViewabilityJavascriptFetchTask implements Runnable {
    public final ViewabilityJavascriptFetcher fetcher;

    public ViewabilityJavascriptFetchTask(ViewabilityJavascriptFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        new Logger(new AndroidLogger()).setTag("viewabilityJs").warn("No ad server: viewability script version " + fetcher.javascriptVersion + " not fetched.");
    }
}
