package ads.container.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside ad-container SDK (not in the tree): objects stored by key. */
public class SettingsStore {
    public static final SettingsStore instance = new SettingsStore();
    public final Map<String, Object> objects = new HashMap<>();

    public <T> T getObject(String key, T fallback, Class<T> type) {
        Object value = objects.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }
}
