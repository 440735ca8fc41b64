package ads.container.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/** Stand-in for the outside ad-container SDK (not in the tree): one SDK request: where it goes, its parameters and body, and what is done with its answer. */
public class Request {
    public String host;
    public String path = "";
    public int timeout = 20000;
    public final Logger logger = new Logger(new AndroidLogger()).setTag("request");
    /** The answers handled, in order. */
    public final List<JSONObject> handled = new ArrayList<>();

    public HashMap<String, String> params() {
        return new HashMap<>();
    }

    public Object body() {
        return null;
    }

    public void handle(JSONObject answer) {
        handled.add(answer);
    }
}
