package app.engine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.InitializationListener;

/**
 * Stand-in for the outside ad SDK's JavaScript engine (not in the tree). It runs no script: it
 * records the bridges added and the scripts handed to it, and reaches nothing outside the machine.
 */
public class RecordingJsEngine implements JsEngine, JsEngineHost {
    public final Map<String, Object> interfaces = new LinkedHashMap<>();
    public final List<String> scripts = new ArrayList<>();
    private final Collection<InitializationListener> initializationListeners = new ArrayList<>();

    @Override
    public void addJavascriptInterface(Object jsInterface, String name) {
        interfaces.put(name, jsInterface);
    }

    @Override
    public synchronized void evaluate(String script) {
        scripts.add(script);
    }

    @Override
    public synchronized void injectJS(String script) {
        scripts.add(script);
    }

    @Override
    public Collection<InitializationListener> getInitializationListeners() {
        return initializationListeners;
    }

    /** The last script handed over. */
    public synchronized String lastScript() {
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }
}
