package ad.web;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside web and video ad SDK (not in the tree): the ad event log; it keeps the events instead of reporting them. */
public class AdEventLogger {
    public static final List<String> events = new ArrayList<>();

    public static void logView(int seconds, boolean skipped, int duration, String zoneKey) {
        events.add("view " + zoneKey + " " + seconds + "/" + duration + (skipped ? " skipped" : ""));
    }

    public static void logStart(String zoneKey) {
        events.add("start " + zoneKey);
    }

    public static void logError(ErrorType error, String zoneKey) {
        events.add("error " + zoneKey + " " + error);
    }

    public static void logClick(String zoneKey) {
        events.add("click " + zoneKey);
    }
}
