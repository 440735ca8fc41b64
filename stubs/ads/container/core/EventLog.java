package ads.container.core;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the outside ad-container SDK (not in the tree): a log of timed, valued, counted and text events. */
public class EventLog {
    /** One entry, under its metric key. */
    public static class Entry {
        public final Metrics.EventKey key;

        public Entry(Metrics.EventKey key) {
            this.key = key;
        }
    }

    /** The start of a timed event. */
    public static class Start extends Entry {
        public final long time;

        public Start(Metrics.EventKey key, long time) {
            super(key);
            this.time = time;
        }
    }

    /** The end of a timed event. */
    public static class End extends Entry {
        public final long time;

        public End(Metrics.EventKey key, long time) {
            super(key);
            this.time = time;
        }
    }

    /** A value. */
    public static class Value extends Entry {
        public final long value;

        public Value(Metrics.EventKey key, long value) {
            super(key);
            this.value = value;
        }
    }

    /** A count to add. */
    public static class Count extends Entry {
        public final int value;

        public Count(Metrics.EventKey key, int value) {
            super(key);
            this.value = value;
        }
    }

    /** A text. */
    public static class Text extends Entry {
        public final String value;

        public Text(Metrics.EventKey key, String value) {
            super(key);
            this.value = value;
        }
    }

    public final Collection<Entry> entries = new ArrayList<>();
}
