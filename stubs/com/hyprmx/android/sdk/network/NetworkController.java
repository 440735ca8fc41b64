package com.hyprmx.android.sdk.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): its HTTP client. There is no network here: it reads local (file:) addresses and fails on any other. */
public class NetworkController {
    public NetworkResponse makeGetRequest(String url) {
        try {
            URL address = new URL(url);
            if (!"file".equals(address.getProtocol())) return new NetworkResponse.Failure();
            try (InputStream in = address.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
                return new NetworkResponse.Success(out.toString("UTF-8"), 200);
            }
        } catch (IOException e) {
            return new NetworkResponse.Failure();
        }
    }
}
