package ads.container.core;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the outside ad-container SDK (not in the tree): an HTTP request. There is no ad server here: send() hands the request to the transport that is set, and with none it fails as with no network. */
public class HttpRequest {
    public enum HttpMethod { POST }

    /** The queue requests go through. */
    public static class RequestQueue {
    }

    /** A response and its body. */
    public static class HttpResponse {
        /** A response body. */
        public static class Body {
            private final JSONObject json;

            public Body(JSONObject json) {
                this.json = json;
            }

            public JSONObject getJson() {
                return json;
            }
        }

        private final Body body;

        public HttpResponse(JSONObject json) {
            this.body = new Body(json);
        }

        public Body getBody() {
            return body;
        }
    }

    /** A request that failed. */
    public static class HttpException extends Exception {
        public HttpException(String message) {
            super(message);
        }
    }

    /** Where requests go; nothing by default. */
    public interface Transport {
        HttpResponse send(HttpRequest request) throws HttpException;
    }

    public static Transport transport;

    public String host, domain, urlPath;
    public HttpMethod method;
    public boolean requiresAuth;
    public final Map<String, String> params = new HashMap<>();
    public Object body;
    public Metrics.CachePolicy cachePolicy;
    public int timeout;

    public void setHost(String host) {
        this.host = host;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setRequiresAuth(boolean requiresAuth) {
        this.requiresAuth = requiresAuth;
    }

    public HttpResponse send() throws HttpException {
        if (transport == null) throw new HttpException("no network");
        return transport.send(this);
    }
}
