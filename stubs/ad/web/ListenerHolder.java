package ad.web;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside web and video ad SDK (not in the tree): the manager's listener and the zones that failed. */
public class ListenerHolder {
    public static AdManagerListener listener;
    public static final List<String> failedZones = new ArrayList<>();

    public static void notifyFailed(String zoneKey) {
        failedZones.add(zoneKey);
    }
}
