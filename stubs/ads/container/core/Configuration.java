package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the configuration fetched from the ad server; here only what was stored. */
public class Configuration {
    public enum ConfigOption {
        SEND_DIRECTED_ID("sendDirectedId"), VIEWABLE_JS_VERSION("viewableJSVersion");

        public final String key;

        ConfigOption(String key) {
            this.key = key;
        }
    }

    /** Hears how fetching the configuration ended. */
    public interface ConfigurationListener {
        void onConfigFailed();

        void scheduleViewabilityJs();
    }

    public static final Configuration instance = new Configuration();
    public final KeyValueStore settings = new KeyValueStore();
}
