package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): an HTTP request with a JSON body. */
public class JsonRequest extends HttpRequest {
}
