/*
 * Pairs an error category from the nested enum with a free-text message; both are set once in the
 * constructor and cannot change afterwards.
 */
package ads.container.core;

public class AdError {
    public final ErrorCode code;
    public final String message;

    public enum ErrorCode {
        NETWORK_ERROR,
        NETWORK_TIMEOUT,
        NO_FILL,
        INTERNAL_ERROR,
        REQUEST_ERROR;

        private ErrorCode() {
        }
    }

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }
}
