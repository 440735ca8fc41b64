package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the SDK's endpoint settings. */
public class Config {
    public enum Key {
        HOST("host");

        public final String key;

        Key(String key) {
            this.key = key;
        }
    }

    public static final Config INSTANCE = new Config();
    public final KeyValueStore store = new KeyValueStore();
}
