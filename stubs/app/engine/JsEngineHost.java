package app.engine;

/** Stand-in for the outside ad SDK's JavaScript engine host (not in the tree): what takes the bridges. */
public interface JsEngineHost {
    void addJavascriptInterface(Object jsInterface, String name);
}
