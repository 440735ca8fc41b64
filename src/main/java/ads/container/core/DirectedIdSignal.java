/*
 * Request parameter whose value is the directed ID, supplied only when configuration enables
 * sending it and a retriever was stored in settings; otherwise the value is null.
 */
package ads.container.core;

public class DirectedIdSignal extends RequestParameter {
    public final Configuration config;
    public final DirectedIdRetriever directedIdRetriever;

    public DirectedIdSignal() {
        super(FeatureFlags.instance, "directedId", "debug.directedId", new ValueConverter());
        config = Configuration.instance;
        // Looked up once with a null default, so a retriever stored after construction is not seen
        // by this instance.
        directedIdRetriever = SettingsStore.instance
                .getObject("directedIdRetriever", null, DirectedIdRetriever.class);
    }

    @Override
    public String resolveValue(AdRequest.RequestContext options) {
        if (config.settings.getBoolean(Configuration.ConfigOption.SEND_DIRECTED_ID.key, false) && directedIdRetriever != null) {
            return directedIdRetriever.getDirectedId();
        } else {
            return null;
        }
    }
}
