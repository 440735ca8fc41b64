/*
 * Folds an event log into a JSON properties object, keyed by each event's aax name. The
 * constructor only wires a logger tagged v0, a new request queue, the event source and the shared
 * Settings instance. The static aggregate method does the work and uses none of that instance
 * state.
 */
package ads.container.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAggregator {
    public final Metrics.EventSource source;
    public final HttpRequest.RequestQueue queue;

    public final Settings settings;

    public EventLog eventLog;
    public final Logger logger;

    public EventAggregator(Metrics.EventSource source) {
        Logger logger = new Logger(new AndroidLogger());
        logger.setTag("v0");
        this.logger = logger;
        this.queue = new HttpRequest.RequestQueue();

        this.source = source;
        this.settings = Settings.INSTANCE;
    }

    /**
     * Does nothing for a null log. Entries are copied to an array and read in order, so a Start
     * must come before its End for a duration to be recorded.
     */
    public static void aggregate(JSONObject properties, EventLog log) {
        if(log != null) {
            Map starts = new HashMap<>();

            Map counts = new HashMap();

            EventLog.Entry[] entries = log.entries.toArray(new EventLog.Entry[log.entries.size()]);
            int entryCount = entries.length;

            // raspotavane i popalvane na informaciqta za eventa
            for(int index = 0; index < entryCount; ++index) {
                EventLog.Entry entry = entries[index];
                String aaxName = entry.key.getAaxName();
                if(entry instanceof EventLog.Start) {
                    EventLog.Start start = (EventLog.Start)entry;
                    // A later Start for the same key overwrites an earlier unmatched one.
                    starts.put(entry.key, start.time);
                } else if(entry instanceof EventLog.End) {
                    EventLog.End end = (EventLog.End)entry;
                    // remove pairs each End with the latest Start for its key and clears it, so an
                    // End with no Start is ignored. Durations add to any value already in
                    // properties. Example: the property holds 40, Start at 100 and End at 350 give
                    // 40 + 250 = 290.
                    Long start1 = (Long)starts.remove(entry.key);
                    if(start1 != null) {
                        long time = properties.isNull(aaxName)?0L:properties.optLong(aaxName, 0L);
                        time = time + (end.time - start1);

                        try {
                            properties.put(aaxName, time);
                        } catch (JSONException e) {
                            ;
                        }
                    }
                } else if(entry instanceof EventLog.Value) {
                    EventLog.Value episode = (EventLog.Value)entry;
                    long i = episode.value;

                    try {
                        // A Value overwrites whatever the key held, so the last one in the log
                        // wins.
                        properties.put(aaxName, i);
                    } catch (JSONException e) {
                        ;
                    }
                } else if(entry instanceof EventLog.Count) {
                    EventLog.Count c1 = (EventLog.Count)entry;
                    // Counts are summed per key in a separate map and written only after the loop,
                    // so the total replaces rather than adds to an existing property. Example:
                    // counts 2 and 3 for one key are written as 5.
                    Integer c2 = (Integer)counts.get(entry.key);
                    if(c2 == null) {
                        counts.put(entry.key, Integer.valueOf(c1.value));
                    } else {
                        int previous = c2.intValue();
                        counts.put(entry.key, Integer.valueOf(c1.value + previous));
                    }
                } else if(entry instanceof EventLog.Text) {
                    EventLog.Text text = (EventLog.Text)entry;
                    k.b.k.t_2.r0(properties, aaxName, text.value);
                }
            }

            Iterator countIterator = counts.entrySet().iterator();

            while(countIterator.hasNext()) {
                Map.Entry countEntry = (Map.Entry)countIterator.next();
                String countName = ((Metrics.EventKey)countEntry.getKey()).getAaxName();
                int countValue = ((Integer)countEntry.getValue()).intValue();

                try {
                    properties.put(countName, countValue);
                } catch (JSONException e) {
                    ;
                }
            }

        }
    }
}
