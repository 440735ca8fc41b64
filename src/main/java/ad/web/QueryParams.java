/*
 * Parses an &-separated key=value query string into a map on first access. Callers can read, add
 * or replace values, and the map is written back out as a query string. Values are kept as given:
 * nothing is URL-decoded or encoded.
 */
package ad.web;

import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class QueryParams {

    public final String query;

    /**
     * Null until getParams first runs; put, getValue and toString all go through it, so the query
     * is split once.
     */
    public HashMap<String, String> params = null;

    public QueryParams(String query) {
        this.query = query;
    }

    public String putInt(String key, int value) {
        return put(key, Integer.toString(value));
    }

    public String put(String key, String value) {
        // A null value is stored as empty, so toString prints key= for it.
        if (value == null) {
            value = "";
        }
        HashMap<String, String> params = getParams();
        String ret = params.put(key, value);
        this.params = params;
        return ret;
    }

    public final HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
            // Example: a=1&b&=x&c=d=e gives a to 1, b to empty and c to d=e. The pair with an
            // empty key is skipped, and a repeated key keeps its last value.
            for (String param : query.split("&")) {
                String[] pair = param.split("=", 2);
                if (pair[0].equals("")) {
                    continue;
                }
                params.put(pair[0], pair.length == 1 ? "" : pair[1]);
            }
        }
        return params;
    }

    /**
     * Unlike HashMap.get, a missing key throws NoSuchElementException naming it;
     * NativeBridgeClient catches this to drop an incomplete view log.
     */
    public final String getValue(String key) {
        HashMap<String, String> params = getParams();
        if (params.containsKey(key)) {
            return params.get(key);
        } else {
            throw new NoSuchElementException(key);
        }
    }

    /**
     * Order follows HashMap iteration, not the original query, so parameters may come out
     * reordered; an empty map gives an empty string.
     */
    @Override
    public String toString() {
        HashMap<String, String> params = getParams();
        Iterator<String> it = params.keySet().iterator();
        if (!it.hasNext()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        {
            String p = it.next();
            String v = params.get(p);
            if (v == null) {
                v = "";
            }
            sb.append(p).append("=").append(v);
        }
        while (it.hasNext()) {
            String p = it.next();
            String v = params.get(p);
            if (v == null) {
                v = "";
            }
            sb.append("&").append(p).append("=").append(v);
        }
        return sb.toString();
    }
}
