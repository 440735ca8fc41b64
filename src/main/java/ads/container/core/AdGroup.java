/*
 * Holds one group of ad items with public fields for priority, weight, creative types, name, type
 * and url. Iterating a group walks its items set, so items must be assigned first or iterator()
 * throws NullPointerException.
 */
package ads.container.core;

import java.util.Iterator;
import java.util.Set;

public class AdGroup implements Iterable<AdItem> {
    public Set<AdItem> items;
    public long timestamp;
    public boolean active;
    public int priority;
    public int weight;
    public CreativeTypes creativeTypes;
    public String name;
    public String type;
    public String url;

    public AdGroup() {
        // -1 marks a timestamp that was never set; every other field keeps its Java default.
        timestamp = -1L;
    }

    @Override
    public Iterator<AdItem> iterator() {
        return this.items.iterator();
    }
}
