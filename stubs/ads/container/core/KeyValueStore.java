package ads.container.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside ad-container SDK (not in the tree): stored settings by key. */
public class KeyValueStore {
    public final Map<String, Object> values = new HashMap<>();

    public boolean getBoolean(String key, boolean fallback) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public int getInt(String key, int fallback) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : fallback;
    }

    public String getString(String key, String fallback) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : fallback;
    }
}
