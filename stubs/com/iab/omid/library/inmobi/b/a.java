package com.iab.omid.library.inmobi.b;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the Open Measurement SDK (not in the tree): the registry of running ad sessions. */
public class a {
    private static final a INSTANCE = new a();
    private final ArrayList<com.iab.omid.library.inmobi.adsession.a> sessions = new ArrayList<>();

    public static a a() {
        return INSTANCE;
    }

    /** The running sessions; a session is added here when it starts. */
    public Collection<com.iab.omid.library.inmobi.adsession.a> c() {
        return sessions;
    }
}
