package com.hyprmx.android.sdk.network;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): the answer to a request. */
public class NetworkResponse {
    /** An answer with its body. */
    public static class Success extends NetworkResponse {
        public final String value;
        public final int code;

        public Success(String value, int code) {
            this.value = value;
            this.code = code;
        }

        @Override
        public boolean isResponseCodeSuccessful() {
            return code >= 200 && code < 300;
        }
    }

    /** A request that failed. */
    public static class Failure extends NetworkResponse {
    }

    public boolean isResponseCodeSuccessful() {
        return false;
    }
}
