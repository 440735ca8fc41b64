package app.preferences;

/**
 * The page's bridge to the app's shared values: read one, or hear when one changes.
 */
public interface StorageBridge {
    String getSharedValue(String key);

    void monitorSharedValue(String listener, String key);
}
