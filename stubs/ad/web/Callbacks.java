package ad.web;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside web and video ad SDK (not in the tree): the publisher callbacks per zone. */
public class Callbacks {
    public static final Map<String, AdListener> listeners = new HashMap<>();
    public static Map<String, String> zoneMap = new HashMap<>();
    /** The availability last reported for each zone. */
    public static final Map<String, Boolean> zoneStates = new HashMap<>();
    public static ErrorType lastError;
    public static String lastErrorZone;

    public static void onError(ErrorType error, String zoneId) {
        lastError = error;
        lastErrorZone = zoneId;
    }

    public static void onZoneState(String zoneId, boolean available) {
        zoneStates.put(zoneId, available);
    }
}
