/*
 * Background job that runs HtmlLoader.load. On success it posts, through the loader's handler, a
 * step that posts a LoadUrlTask onto the web view to load the loader's URL. Any load exception
 * ends the task silently.
 */
package ad.web;

public class ViewLoadTask implements Runnable {
    public final HtmlLoader loader;
    public final LoadCallback callback;

    public ViewLoadTask(HtmlLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HtmlLoader.load(loader);
        } catch (Exception e) {
            return;
        }

        loader.handler.post(new Runnable() {
            @Override
            public void run() {
                String url = loader.url;
                WebViewCallback bridge = (WebViewCallback) callback;
                bridge.webView.post(new LoadUrlTask(bridge, url));
            }
        });
    }
};
