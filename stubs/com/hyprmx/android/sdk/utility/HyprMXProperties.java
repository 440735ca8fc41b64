package com.hyprmx.android.sdk.utility;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): its properties: the base address of its server, here this machine. */
public class HyprMXProperties {
    public static String baseUrl = "http://localhost:8080/sdk";
}
