package com.iab.omid.library.ironsrc.b;

/** Stand-in for the Open Measurement SDK (not in the tree): tracks whether the app is in front and tells its listener when that changes. */
public class b {
    /** Hears the app come to the front or leave it. */
    public interface a {
        void a(boolean appActiveState);
    }

    private static final b INSTANCE = new b();
    public a listener;
    public boolean started;
    public boolean active;

    public static b a() {
        return INSTANCE;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void b() {
        started = true;
    }

    public void c() {
        started = false;
    }

    public boolean d() {
        return active;
    }

    /** The app came to the front or left it. */
    public void a(boolean appActive) {
        boolean changed = appActive != active;
        active = appActive;
        if (started && changed && listener != null) listener.a(appActive);
    }
}
