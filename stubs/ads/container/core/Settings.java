package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the SDK's settings. */
public class Settings {
    public static final Settings INSTANCE = new Settings();
}
