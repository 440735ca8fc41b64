package com.hyprmx.android.sdk.analytics;

import app.utility.ErrorType;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): reports its errors. */
public interface ClientErrorControllerIf {
    void sendClientError(ErrorType type, String message, int severity);
}
