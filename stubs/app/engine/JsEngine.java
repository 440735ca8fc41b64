package app.engine;

import java.util.Collection;

import app.core.InitializationListener;

/** Stand-in for the outside ad SDK's JavaScript engine (not in the tree), as its fragments use it. */
public interface JsEngine {
    void addJavascriptInterface(Object jsInterface, String name);

    void evaluate(String script);

    void injectJS(String script);

    Collection<InitializationListener> getInitializationListeners();
}
